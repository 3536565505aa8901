/* Stand-in of the Bukkit API for building and running the plugin without a Minecraft server. */
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
