/* Stand-in of the Bukkit API for building and running the plugin without a Minecraft server. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    private YamlConfiguration(Map<String, Object> values) {
        super(values);
    }

    /** An empty configuration when the file is missing or empty. */
    public static YamlConfiguration loadConfiguration(File file) {
        Map<String, Object> values = null;
        try (Reader reader = new FileReader(file)) {
            // Bad YAML throws; Bukkit logs it instead.
            values = new Yaml().load(reader);
        } catch (IOException e) {
            // missing or unreadable: stays empty
        }
        return new YamlConfiguration(values == null ? new LinkedHashMap<>() : values);
    }
}
