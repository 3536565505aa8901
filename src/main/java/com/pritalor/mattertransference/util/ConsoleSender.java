/*
 * Writes a message to the server console with a plugin name prefix.
 */
package com.pritalor.mattertransference.util;

import org.bukkit.Bukkit;

public class ConsoleSender {

    public static void sendMessage(String message) {
        Bukkit.getConsoleSender().sendMessage("[MatterTransference] " + message);
    }

}
