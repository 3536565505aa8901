/*
 * Teleports players and other entities who step on a pressure plate that carries a registered
 * device. Each entity that triggers a plate goes on a cooldown keyed by its UUID and leaves it
 * when a scheduled task runs. Both handlers share the same static cooldown set and plate types.
 */
package com.pritalor.mattertransference.device;

import com.pritalor.mattertransference.MatterTransference;
import com.pritalor.mattertransference.PluginConfig;
import com.pritalor.mattertransference.data.MTDCache;
import com.pritalor.mattertransference.util.Scheduler;
import com.google.common.collect.ImmutableSet;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityInteractEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class DeviceListener implements Listener {

    private MTDCache mtdCache;

    /**
     * Registering inside the constructor means creating an instance is enough to start receiving
     * events.
     */
    public DeviceListener() {
        MatterTransference plugin = MatterTransference.plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);

        mtdCache = plugin.getMtdCache();
    }

    /**
     * Static, so every instance shares it. It holds the UUIDs of players and entities that stepped
     * on a plate until their removal task runs.
     */
    private static Set<UUID> cooldownPlayers = new HashSet<>();


    @EventHandler
    public void onPlate(PlayerInteractEvent e) {
        // PHYSICAL is the action Bukkit reports for stepping on a pressure plate rather than
        // clicking.
        if (e.getAction() == Action.PHYSICAL) {
            if (e.hasBlock()) {
                if (plates.contains(e.getClickedBlock().getType())) {

                    Player player = e.getPlayer();
                    if (!cooldownPlayers.contains(player.getUniqueId())) {
                        // The cooldown starts before the device lookup, so stepping on any plate
                        // of these types starts it, even one with no device.
                        putOnCooldown(player);

                        MTD mtd = mtdCache.getMTDAt(e.getClickedBlock().getLocation());
                        if (mtd != null) {
                            mtd.teleport(player);
                        }
                    }


                }
            }
        }
    }

    @EventHandler
    public void onPlateEntity(EntityInteractEvent e) {
        // Non-player entities report through EntityInteractEvent instead of PlayerInteractEvent,
        // so this handler mirrors the player path for them.
        if (PluginConfig.getAllowNonPlayers()) {
            if (plates.contains(e.getBlock().getType())) {

                Entity entity = e.getEntity();
                if (!cooldownPlayers.contains(entity.getUniqueId())) {
                    putOnCooldown(entity);

                    MTD mtd = mtdCache.getMTDAt(e.getBlock().getLocation());
                    if (mtd != null) {
                        mtd.teleport(entity);
                    }
                }


            }
        }
    }

    /**
     * Plate types that can trigger a device. create places a stone plate, and the other two still
     * trigger a device registered at their block.
     */
    private static ImmutableSet<Material> plates = new ImmutableSet.Builder()
            .add(Material.STONE_PRESSURE_PLATE)
            .add(Material.HEAVY_WEIGHTED_PRESSURE_PLATE)
            .add(Material.LIGHT_WEIGHTED_PRESSURE_PLATE)
            .build();


    /**
     * Removal runs in a task scheduled with a delay of 40. Until then, further plate events from
     * the same UUID are ignored.
     */
    private void putOnCooldown(Entity entity) {
        cooldownPlayers.add(entity.getUniqueId());

        Scheduler.run(new Runnable() {
            @Override
            public void run() {
                cooldownPlayers.remove(entity.getUniqueId());
            }
        }, 40);
    }



}
