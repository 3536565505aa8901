/*
 * Holds a device's name, the location given at creation, and an effect that stays null until
 * setEffect is called; only the name and the effect can change afterwards.
 */
package com.pritalor.mattertransference.device;

import com.pritalor.mattertransference.effect.EffectType;

import org.bukkit.Location;

/**
 * A named device at a block location, with an optional effect.
 */
public class Device {

    private String name;
    private Location location;
    /**
     * Null means the device plays no effect, which is what hasEffect tests.
     */
    private EffectType effect;


    public Device(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Location getLocation() {
        return location;
    }

    public EffectType getEffect() {
        return effect;
    }

    public void setEffect(EffectType effect) {
        this.effect = effect;
    }

    public boolean hasEffect() {
        return effect != null;
    }

}
