/* Stand-in of the Bukkit API for building and running the plugin without a Minecraft server. */
package org.bukkit;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class World {
    private final String name;
    /** Block types by block-aligned location; a block not set is air. */
    private final Map<Location, Material> blocks = new HashMap<>();

    public World(String name) {
        this.name = name;
    }

    /** Reads the blocks set in an earlier run from the world's folder, as a server loads its world save. */
    void load() throws IOException {
        Path file = Path.of(name, "blocks.txt");
        if (Files.isRegularFile(file)) {
            for (String line : Files.readAllLines(file)) {
                String[] parts = line.split(" ");
                blocks.put(new Location(this, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
                        Integer.parseInt(parts[2])), Material.valueOf(parts[3]));
            }
        }
    }

    void save() throws IOException {
        StringBuilder text = new StringBuilder();
        blocks.forEach((block, type) -> text.append(block.getBlockX() + " " + block.getBlockY() + " "
                + block.getBlockZ() + " " + type + "\n"));
        Files.createDirectories(Path.of(name));
        Files.writeString(Path.of(name, "blocks.txt"), text);
    }

    public String getName() {
        return name;
    }

    public Material getType(Location block) {
        return blocks.getOrDefault(block, Material.AIR);
    }

    public void setType(Location block, Material type) {
        blocks.put(block, type);
        Bukkit.getServer().print("block " + block + " set to " + type);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Bukkit.getServer().print("sound " + sound + " at " + location + ", volume " + volume + " pitch " + pitch);
    }

    public void spawnParticle(Particle particle, Location location, int count) {
        Bukkit.getServer().print("particle " + particle + " x" + count + " at " + location);
    }

    /**
     * Bukkit returns the lightning strike; this returns nothing and only prints.
     */
    public void strikeLightningEffect(Location location) {
        Bukkit.getServer().print("lightning at " + location);
    }
}
