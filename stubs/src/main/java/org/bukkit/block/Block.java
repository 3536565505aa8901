/* Stand-in of the Bukkit API for building and running the plugin without a Minecraft server. */
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
    private final Location location;

    public Block(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location.clone();
    }

    public Material getType() {
        return location.getWorld().getType(location);
    }

    public void setType(Material type) {
        location.getWorld().setType(location, type);
    }
}
