/*
 * Runs a task once on the main server thread after the given delay in server ticks.
 */
package com.pritalor.mattertransference.util;

import com.pritalor.mattertransference.MatterTransference;

import org.bukkit.Bukkit;

public class Scheduler {

    public static void run(Runnable runnable, int delay) {
        Bukkit.getScheduler().scheduleSyncDelayedTask(MatterTransference.plugin, runnable, delay);
    }

}
