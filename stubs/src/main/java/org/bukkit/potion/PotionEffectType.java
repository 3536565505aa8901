/* Stand-in of the Bukkit API for building and running the plugin without a Minecraft server. */
package org.bukkit.potion;

public enum PotionEffectType {
    CONFUSION
}
