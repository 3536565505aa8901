/*
 * Decides whether a command sender may edit MTD or MAD devices: the matter.* node grants both,
 * otherwise each needs its own node.
 */
package com.pritalor.mattertransference;

import org.bukkit.command.CommandSender;

public class Permissions {

    private static String MTD_PERM = "matter.mtd";
    private static String MAD_PERM = "matter.mad";


    public static boolean canEditMTD(CommandSender commandSender) {
        return hasPermission(commandSender, MTD_PERM);
    }

    public static boolean canEditMAD(CommandSender commandSender) {
        return hasPermission(commandSender, MAD_PERM);
    }

    private static boolean hasPermission(CommandSender commandSender, String permString) {
        return (commandSender.hasPermission("matter.*"))
                || (commandSender.hasPermission(permString));
    }
}
