/*
 * Prints command help to a sender. Senders allowed to edit get a title and the MTD command list,
 * and all others get a permission error. The list can also be sent on its own through its public
 * method, which does no permission check.
 */
package com.pritalor.mattertransference.util;

import com.pritalor.mattertransference.Permissions;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class PluginHelp {

    public static void sendTo(CommandSender sender) {
        if (Permissions.canEditMAD(sender)) {
            // The empty string forces string concatenation, since two ChatColor values cannot be
            // added together directly.
            sender.sendMessage(ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "Matter Transference");
            sendMTD(sender);
        } else {
            sender.sendMessage(ChatColor.RED + "You do not have permission for this command");
        }
    }

    public static void sendMTD(CommandSender sender) {
        // Each following line shows a command in gold, its arguments in red, and then its meaning.
        sender.sendMessage(ChatColor.YELLOW + "-------" + ChatColor.GOLD + " MTD Commands " + ChatColor.YELLOW + "-------");
        sender.sendMessage(ChatColor.GOLD + "/mtd create " + ChatColor.RED + "[mtd]" + ChatColor.GOLD + ": " + ChatColor.RESET + "create an MTD");
        sender.sendMessage(ChatColor.GOLD + "/mtd del " + ChatColor.RED + "[mtd]" + ChatColor.GOLD + ": " + ChatColor.RESET + "remove MTD");
        sender.sendMessage(ChatColor.GOLD + "/mtd link " + ChatColor.RED + "[mtd]" + ChatColor.GOLD + ": " + ChatColor.RESET + "link to current location");
        sender.sendMessage(ChatColor.GOLD + "/mtd rename " + ChatColor.RED + "[old] [new]" + ChatColor.GOLD + ": " + ChatColor.RESET + "rename MTD");
        sender.sendMessage(ChatColor.GOLD + "/mtd list: " + ChatColor.RESET + "list MTDs");
    }

}
