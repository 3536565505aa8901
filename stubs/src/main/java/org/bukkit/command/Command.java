/* Stand-in of the Bukkit API for building and running the plugin without a Minecraft server. */
package org.bukkit.command;

/** A command named in plugin.yml; the plugin sets its executor. */
public class Command {
    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        // With no executor set this throws, unlike Bukkit, where a command falls back to its
        // plugin's onCommand.
        return executor.onCommand(sender, this, label, args);
    }
}
