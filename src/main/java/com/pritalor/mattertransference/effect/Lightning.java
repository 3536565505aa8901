/*
 * Shows a lightning strike at a location without damage or fire.
 */
package com.pritalor.mattertransference.effect;

import org.bukkit.Location;

public class Lightning implements IEffect{
    @Override
    public void run(Location location) {
        location.getWorld().strikeLightningEffect(location);
    }
}
