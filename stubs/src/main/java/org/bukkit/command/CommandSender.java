/* Stand-in of the Bukkit API for building and running the plugin without a Minecraft server. */
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    boolean hasPermission(String permission);
}
