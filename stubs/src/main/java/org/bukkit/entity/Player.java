/* Stand-in of the Bukkit API for building and running the plugin without a Minecraft server. */
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player extends LivingEntity implements CommandSender {
    private final Set<String> permissions;

    public Player(String name, Location location, Set<String> permissions) {
        super(name, location);
        this.permissions = permissions;
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().print(getName() + ": " + message);
    }

    /**
     * Exact match only; Bukkit also weighs defaults and op.
     */
    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    /** A sound that only this player hears. */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Bukkit.getServer().print("sound " + sound + " for " + getName() + " at " + location + ", volume " + volume + " pitch " + pitch);
    }
}
