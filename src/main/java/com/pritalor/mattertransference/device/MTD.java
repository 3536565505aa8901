/*
 * A named device at a block that sends entities to a linked location, with its name, location and
 * effect kept by the parent class. teleport does nothing until a destination is set. With one set,
 * it plays departure sound and particles, strikes lightning at the plate when that effect is
 * chosen, and moves the entity. It then gives living entities nausea, schedules a second move to
 * the same place and plays arrival effects.
 */
package com.pritalor.mattertransference.device;

import com.pritalor.mattertransference.effect.EffectType;
import com.pritalor.mattertransference.effect.Lightning;
import com.pritalor.mattertransference.util.Scheduler;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class MTD extends Device {

    private Location destination;


    public MTD(String name, Location location) {
        super(name, location);
    }

    public Location getDestination() {
        // Returns a copy so callers can shift it without changing the stored destination. Call
        // this only after hasDestination, because the field may be null.
        return destination.clone();
    }

    public void setDestination(Location destination) {
        this.destination = destination;
    }

    public boolean hasDestination() {
        return destination != null;
    }


    public void teleport(Entity entity) {
        if (hasDestination()) {
            Location location = entity.getLocation();
            Location dest = getDestination();

            location.getWorld().playSound(location, Sound.BLOCK_PORTAL_TRAVEL, 0.1f, 2f);
            // add shifts this local copy of the entity's position to mid-height; the entity is not
            // moved.
            location.getWorld().spawnParticle(Particle.PORTAL, location.add(0d, entity.getHeight() / 2d, 0d), 9);

            // The device's effect plays at its own location, the plate.
            if (getEffect() == EffectType.LIGHTNING) {
                new Lightning().run(getLocation());
            }

            entity.teleport(dest);
            if (entity instanceof LivingEntity) {
                addConfusion((LivingEntity) entity);
            }


            // Repeats the move to the same destination after a scheduled delay of 1.
            Scheduler.run(new Runnable() {
                @Override
                public void run() {
                    entity.teleport(dest);
                }
            }, 1);

            dest.getWorld().playSound(dest, Sound.BLOCK_PORTAL_TRAVEL, 0.1f, 2f);
            if (entity instanceof Player) {
                Player player = (Player) entity;
                player.playSound(dest, Sound.BLOCK_PORTAL_TRIGGER, .5f, 1.2f);
            }
            // copy so the delayed teleport above still uses the unshifted destination
            dest.getWorld().spawnParticle(Particle.PORTAL, dest.clone().add(0d, entity.getHeight() / 2d, 0d), 9);
        }
    }


    public void addConfusion(LivingEntity livingEntity) {
        livingEntity.addPotionEffect(confusion);
    }
    /**
     * Nausea with duration 100 and amplifier 2, with the ambient and particle flags both false.
     */
    private static PotionEffect confusion = new PotionEffect(PotionEffectType.CONFUSION, 100, 2, false, false);

}
