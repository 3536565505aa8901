/*
 * Answers the main plugin command by sending the general help text to the sender, whatever the
 * arguments, and always reports it as handled.
 */
package com.pritalor.mattertransference;

import com.pritalor.mattertransference.util.PluginHelp;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandMatterTransference implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        PluginHelp.sendTo(sender);
        return true;
    }

}
