/* Stand-in of the Bukkit API for building and running the plugin without a Minecraft server. */
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {

    public LivingEntity(String name, Location location) {
        super(name, location);
    }

    /**
     * Prints only, always true.
     */
    public boolean addPotionEffect(PotionEffect effect) {
        Bukkit.getServer().print(getName() + " gets " + effect);
        return true;
    }
}
