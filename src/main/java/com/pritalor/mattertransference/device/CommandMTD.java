/*
 * Runs the player-only /mtd command: with the edit permission, the first argument picks help,
 * create, del, rename, link or list, and no argument shows help. Create puts a stone pressure
 * plate at the player's block and registers a device there under a given or generated name. Rename
 * and link change devices found by name in the shared cache, which holds every change until it is
 * written to file on disable. Every name given for create or rename passes NameValidation and must
 * be unused.
 */
package com.pritalor.mattertransference.device;

import com.pritalor.mattertransference.MatterTransference;
import com.pritalor.mattertransference.Permissions;
import com.pritalor.mattertransference.data.MTDCache;
import com.pritalor.mattertransference.util.PluginHelp;
import com.pritalor.mattertransference.util.validation.NameStatus;
import com.pritalor.mattertransference.util.validation.NameValidation;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandMTD implements CommandExecutor {

    private MTDCache mtdCache;

    public CommandMTD() {
        // Needs the plugin's static field and its cache to be set already, as onEnable does before
        // creating this executor.
        this.mtdCache = MatterTransference.plugin.getMtdCache();
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // Non-players get no reply. Returning true in every case stops Bukkit from printing the
        // usage text.
        if (commandSender instanceof Player) {
            Player player = (Player) commandSender;

            if (Permissions.canEditMTD(player)) {
                if (args.length > 0) {
                    // String switch cases match exactly, so "Create" or "LIST" falls to the
                    // unknown-command reply.
                    switch (args[0]) {
                        case "help":
                            PluginHelp.sendMTD(commandSender);
                            break;
                        case "create":
                            processCreate(player, args);
                            //mtd/create/[name]
                            break;
                        case "del":
                            processDelete(player, args);
                            break;
                        case "rename":
                            processRename(player, args);
                            break;
                        case "link":
                            processLink(player, args);
                            //mtd/link/[name]
                            break;
                        case "list":
                            listMTDs(player);
                            break;
                        default:
                            sendUnknown(player);
                            break;
                    }
                } else {
                    PluginHelp.sendMTD(player);
                }
            } else {
                player.sendMessage(ChatColor.RED + "You do not have permission for this command");
            }
        }

        return true;
    }

    private void processCreate(Player player, String[] args) {
        // The name is optional: a missing second argument falls back to the generated default
        // name, which needs no validation because it is always unused.
        if (args.length > 1) {
            String name = args[1];
            NameStatus nameStatus = NameValidation.inspect(name);
            if (nameStatus == NameStatus.VALID) {
                if (!mtdCache.isNameTaken(name)) {
                    registerMTD(player, name);
                } else {
                    player.sendMessage(ChatColor.RED + "An MTD with that name already exists");
                }
            } else {
                player.sendMessage(ChatColor.RED + "Invalid name - " + nameStatus.getMessage());
            }
        } else {
            registerMTD(player, getDefaultString());
        }
    }

    private void registerMTD(Player player, String name) {
        // Taking the block's own location rounds the player's position down and drops the facing.
        // This gives the same key form the listener looks up from the plate block.
        Location loc = player.getLocation().getBlock().getLocation();
        if (mtdCache.getMTDAt(loc) != null) {
            player.sendMessage(ChatColor.RED + "An MTD already exists here");
            return;
        }
        // Replaces whatever block is at the player's feet with a plate type that the listener
        // reacts to.
        loc.getBlock().setType(Material.STONE_PRESSURE_PLATE);
        MTD mtd = new MTD(name, loc);
        mtdCache.registerMTD(mtd);
        player.sendMessage(ChatColor.BLUE + "MTD " + ChatColor.GRAY + mtd.getName() + ChatColor.BLUE + " created");
    }

    private void processDelete(Player player, String[] args) {
        if (args.length > 1) {
            String name = args[1];
            if (mtdCache.isNameTaken(name)) {
                // Removal only touches the cache; the plate block stays in the world.
                MTD mtd = mtdCache.getMTDNamed(name);
                mtdCache.removeMTD(mtd);
                player.sendMessage(ChatColor.BLUE + mtd.getName() + " deleted");
            } else {
                player.sendMessage(ChatColor.RED + "device not found");
            }

        } else {
            player.sendMessage(ChatColor.RED + "Format is /mtd del [mtd]");
        }

    }

    private void processRename(Player player, String[] args) {
        // Needs both the old and the new name. An unknown old name is reported before the new name
        // is checked.
        if (args.length > 2) {
            String oldName = args[1];
            if (mtdCache.isNameTaken(oldName)) {
                MTD mtd = mtdCache.getMTDNamed(oldName);
                String newName = args[2];
                NameStatus nameStatus = NameValidation.inspect(newName);
                if (nameStatus == NameStatus.VALID) {
                    // Renaming to the same name is refused here too, because the old name is still
                    // registered.
                    if (!mtdCache.isNameTaken(newName)) {
                        // Must remove before setName, because removal looks up the name map by the
                        // current name. Removing after the change would leave the old name mapped.
                        mtdCache.removeMTD(mtd);
                        mtd.setName(newName);
                        mtdCache.registerMTD(mtd);
                        player.sendMessage(ChatColor.BLUE + "MTD renamed to " + mtd.getName());
                    } else {
                        player.sendMessage(ChatColor.RED + "An MTD with that name already exists");
                    }
                } else {
                    player.sendMessage(ChatColor.RED + "Invalid name - " + nameStatus.getMessage());
                }
            } else {
                player.sendMessage(ChatColor.RED + "device not found");
            }

        } else {
            player.sendMessage(ChatColor.RED + "Format is /mtd rename [old] [new]");
        }
    }


    private void processLink(Player player, String[] args) {
        if (args.length > 1) {
            String name = args[1];
            if (mtdCache.isNameTaken(name)) {
                MTD mtd = mtdCache.getMTDNamed(name);
                // Stores the player's exact position and facing, not a block location. The file
                // keeps these in full.
                mtd.setDestination(player.getLocation());
                player.sendMessage(ChatColor.BLUE + "MTD linked to your position");
            } else {
                player.sendMessage(ChatColor.RED + "device not found");
            }
        } else {
            player.sendMessage(ChatColor.RED + "Format is /mtd link [mtd]");
        }
    }

    private void listMTDs(Player player) {
        player.sendMessage(ChatColor.BLUE + "MTDs");
        boolean found = false;
        // The cache is hash-based, so the listing order is unspecified.
        for (MTD mtd : mtdCache.getMTDs()) {
            found = true;
            Location loc = mtd.getLocation();
            player.sendMessage(
                    ChatColor.GRAY + mtd.getName() +
                            " - " +
                            "world: " + loc.getWorld().getName() +
                            " x: " + loc.getBlockX() +
                            " y: " + loc.getBlockY() +
                            " z: " + loc.getBlockZ()
            );
        }
        // A lone dash marks an empty list under the heading.
        if (!found) {
            player.sendMessage("-");
        }
    }

    private void sendUnknown(Player player) {
        player.sendMessage(ChatColor.RED + "Unrecognized command. Use /mtd help for a list of commands");
    }


    /**
     * Counts up from 1 to the first free name: with MTD_1 and MTD_2 taken it returns MTD_3, and
     * with only MTD_2 taken it returns MTD_1.
     */
    public String getDefaultString() {
        String baseName = "MTD_";
        int num = 1;
        String attempt = baseName + num;
        while (mtdCache.isNameTaken(attempt)) {
            num++;
            attempt = baseName + num;
        }
        return attempt;
    }

}
