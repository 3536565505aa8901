/* Stand-in of the Bukkit API for building and running the plugin without a Minecraft server. */
package org.bukkit;

import org.bukkit.command.CommandSender;

/** Static access to the running stand-in server. */
public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    public static World getWorld(String name) {
        return server.getWorld(name);
    }

    public static CommandSender getConsoleSender() {
        return server.getConsoleSender();
    }

    /** The stand-in server runs scheduled tasks itself. */
    public static Server getScheduler() {
        return server;
    }
}
