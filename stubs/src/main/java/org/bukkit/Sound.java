/* Stand-in of the Bukkit API for building and running the plugin without a Minecraft server. */
package org.bukkit;

public enum Sound {
    BLOCK_PORTAL_TRAVEL, BLOCK_PORTAL_TRIGGER
}
