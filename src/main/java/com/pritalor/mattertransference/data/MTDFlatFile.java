/*
 * Reads and writes devices in a YAML file under one top-level section, with one subsection per
 * device name. Each subsection holds the world, the block location, an optional destination world
 * and exact destination, and an optional effect name. fetch builds the devices whose world is
 * loaded and records the rest by name. store then erases every other entry, rewrites each given
 * device and saves, so entries for unloaded worlds survive. The file is loaded once into a static
 * configuration that all instances share, and the skipped list is only filled if fetch runs before
 * store on the same instance.
 */
package com.pritalor.mattertransference.data;

import com.pritalor.mattertransference.device.MTD;
import com.pritalor.mattertransference.effect.EffectType;
import com.pritalor.mattertransference.util.ConsoleSender;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class MTDFlatFile {

    private static final File file = new File("plugins/MatterTransference", "mtd.yml");
    /**
     * Loaded when the class is first used; later changes on disk are not re-read.
     */
    private static final FileConfiguration config = YamlConfiguration.loadConfiguration(file);
    private static final String header = "MTDs";
    /**
     * Names of the devices skipped at fetch because their world was not loaded.
     */
    private final List<String> unloaded = new ArrayList<>();

    public List<MTD> fetch() {
        List<MTD> mtds = new ArrayList<>();

        if (config.contains(header)) {

            // Only the direct children, the device names, are read. Deeper keys such as world or
            // location are not included.
            Set<String> mtdNames = config.getConfigurationSection(header).getKeys(false);


            for (String mtdName : mtdNames) {
                String key = header + "." + mtdName;

                String worldName = config.getString(key + ".world");
                World world = Bukkit.getWorld(worldName);
                // Devices whose world is not loaded are skipped, and kept in the file at the next store.
                if (world != null) {

                    String locationString = config.getString(key + ".location");
                    // Null when the stored text has fewer than three parts or a non-integer part,
                    // because the parser catches every exception.
                    Location location = locationFromSimpleString(world, locationString);


                    Location destination = null;
                    // Both keys must be present and the destination world loaded, or the device is
                    // built without a destination. The next store then writes it without one.
                    if (config.contains(key + ".destination") && config.contains(key + ".destinationWorld")) {
                        String destinationWorldName = config.getString(key + ".destinationWorld");
                        World destinationWorld = Bukkit.getWorld(destinationWorldName);
                        if (destinationWorld != null) {
                            String destinationString = config.getString(key + ".destination");
                            destination = locationFromString(destinationWorld, destinationString);
                        }
                    }

                    EffectType effect = null;
                    if (config.contains(key + ".effect")) {
                        // An effect name that matches no EffectType constant makes valueOf throw
                        // IllegalArgumentException, which is not caught here.
                        effect = EffectType.valueOf(config.getString(key + ".effect"));
                    }

                    MTD mtd = new MTD(mtdName, location);
                    if (destination != null) {
                        mtd.setDestination(destination);
                    }
                    if (effect != null) {
                        mtd.setEffect(effect);
                    }

                    mtds.add(mtd);
                } else {
                    unloaded.add(mtdName);
                }
            }
        }
        return mtds;
    }

    private Location locationFromString(World world, String string) {
        // Expects five underscore-separated numbers, for example "1.5_64.0_-3.25_90.0_0.0" gives x
        // 1.5, y 64, z -3.25, yaw 90 and pitch 0. The minus sign is safe because only underscores
        // split.
        String[] parts = string.split("_");
        try {
            double x = Double.parseDouble(parts[0]);
            double y = Double.parseDouble(parts[1]);
            double z = Double.parseDouble(parts[2]);
            float yaw = Float.parseFloat(parts[3]);
            float pitch = Float.parseFloat(parts[4]);

            return new Location(world, x, y, z, yaw, pitch);
        } catch (Exception e) {
            // Covers both a missing part, through ArrayIndexOutOfBoundsException, and an
            // unparseable number.
            return null;
        }
    }

    private Location locationFromSimpleString(World world, String string) {
        // Integer block coordinates only, for example "10_64_-5". A decimal such as "10.5" fails
        // Integer.parseInt and yields null.
        String[] parts = string.split("_");
        try {
            int x = Integer.parseInt(parts[0]);
            int y = Integer.parseInt(parts[1]);
            int z = Integer.parseInt(parts[2]);

            return new Location(world, x, y, z);
        } catch (Exception e) {
            return null;
        }
    }

    public void store(Collection<MTD> mtds) {
        // Clears every device but those skipped at fetch first, so deleted or renamed devices do not
        // survive in the file.
        if (config.contains(header)) {
            // Names recorded as skipped keep their entries, so a device in a world that was not
            // loaded at startup is not lost.
            for (String mtdName : config.getConfigurationSection(header).getKeys(false)) {
                if (!unloaded.contains(mtdName)) {
                    config.set(header + "." + mtdName, null);
                }
            }
        }
        for (MTD mtd : mtds) {
            String key = header + "." + mtd.getName();
            // A device named as a skipped one replaces its entry whole.
            config.set(key, null);
            // Only the world name is stored, and fetch resolves it again through Bukkit.
            config.set(key + ".world", mtd.getLocation().getWorld().getName());
            config.set(key + ".location", simpleStringFrom(mtd.getLocation()));

            // The entry was cleared just above, so a device without a destination or effect leaves
            // no stale keys behind.
            if (mtd.hasDestination()) {
                config.set(key + ".destinationWorld", mtd.getDestination().getWorld().getName());
                config.set(key + ".destination", stringFrom(mtd.getDestination()));
            }
            if (mtd.hasEffect()) {
                config.set(key + ".effect", mtd.getEffect().toString());
            }

        }
        save();
    }

    private String stringFrom(Location loc) {
        // Keeps full precision and facing, for example x 1.5, y 64.0, z -3.25, yaw 90.0, pitch 0.0
        // becomes "1.5_64.0_-3.25_90.0_0.0".
        return loc.getX() + "_" + loc.getY() + "_" + loc.getZ() + "_" + loc.getYaw() + "_" + loc.getPitch();
    }

    private String simpleStringFrom(Location loc) {
        // Block coordinates round down, so x -3.7 is written as -4. This matches the block
        // locations the cache is keyed by.
        return loc.getBlockX() + "_" + loc.getBlockY() + "_" + loc.getBlockZ();
    }

    private void save() {
        try {
            // A failed write is only reported to the console; the in-memory configuration keeps
            // the changes.
            config.save(file);
        } catch (Exception e) {
            ConsoleSender.sendMessage("Error saving mtd.yml");
        }
    }
}
