/*
 * Lists the effect kinds: a NONE value and a LIGHTNING value.
 */
package com.pritalor.mattertransference.effect;

public enum EffectType {

    NONE,
    LIGHTNING;

}
