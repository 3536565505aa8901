/* Stand-in of the Bukkit API for building and running the plugin without a Minecraft server. */
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;

public abstract class JavaPlugin {

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    /**
     * Ignores ownership, unlike Bukkit.
     */
    public Command getCommand(String name) {
        return getServer().getCommand(name);
    }
}
