/* Stand-in of the Bukkit API for building and running the plugin without a Minecraft server. */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class Entity {
    private final String name;
    private final UUID uniqueId = UUID.randomUUID();
    private Location location;

    public Entity(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    /** A fresh copy each call. */
    public Location getLocation() {
        return location.clone();
    }

    /** Moves the entity without a teleport. */
    public void setLocation(Location location) {
        this.location = location;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    /**
     * Always 1.8; Bukkit height varies by entity type.
     */
    public double getHeight() {
        return 1.8;
    }

    public boolean teleport(Location location) {
        this.location = location.clone();
        Bukkit.getServer().print(name + " teleported to " + location);
        return true;
    }
}
