/* Stand-in of the Bukkit API for building and running the plugin without a Minecraft server. */
package org.bukkit;

public enum Material {
    AIR, STONE_PRESSURE_PLATE, HEAVY_WEIGHTED_PRESSURE_PLATE, LIGHT_WEIGHTED_PRESSURE_PLATE
}
