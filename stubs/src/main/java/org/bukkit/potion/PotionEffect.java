// Stand-in for the Bukkit server API: written from the plugin's calls, not from Bukkit itself.
package org.bukkit.potion;

/**
 * An effect of a type at an amplifier (0 is level I). The stand-in runs no game ticks, so the
 * duration, ambient and particle flags are taken and not kept.
 */
public class PotionEffect {
    private final PotionEffectType type;
    private final int amplifier;

    public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles) {
        this.type = type;
        this.amplifier = amplifier;
    }

    public PotionEffectType getType() {
        return type;
    }

    public int getAmplifier() {
        return amplifier;
    }
}
