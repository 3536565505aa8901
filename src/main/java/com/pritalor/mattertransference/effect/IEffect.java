/*
 * Defines one effect that is played at a given world location.
 */
package com.pritalor.mattertransference.effect;

import org.bukkit.Location;

public interface IEffect {

    void run(Location location);

}
