/* Stand-in of the Bukkit API for building and running the plugin without a Minecraft server. */
package org.bukkit.potion;

public class PotionEffect {
    private final PotionEffectType type;
    private final int duration;
    private final int amplifier;
    private final boolean ambient;
    private final boolean particles;

    /**
     * Null type accepted; Bukkit rejects it.
     */
    public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.particles = particles;
    }

    @Override
    public String toString() {
        return type + " for " + duration + " ticks, amplifier " + amplifier + ", ambient " + ambient + ", particles " + particles;
    }
}
