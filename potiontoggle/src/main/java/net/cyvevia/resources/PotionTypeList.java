/*
 * Enumerates 27 effect kinds in alphabetical order, using the same identifiers as the per-effect
 * constants in Permissions, whose node text is lowercase without underscores.
 */
package net.cyvevia.resources;

public enum PotionTypeList {
    ABSORPTION,
    BLINDNESS,
    CONFUSION,
    DAMAGE_RESISTANCE,
    FAST_DIGGING,
    FIRE_RESISTANCE,
    GLOWING,
    HARM,
    HEAL,
    HEALTH_BOOST,
    HUNGER,
    INCREASE_DAMAGE,
    INVISIBILITY,
    JUMP,
    LEVITATION,
    LUCK,
    NIGHT_VISION,
    POISON,
    REGENERATION,
    SATURATION,
    SLOW,
    SLOW_DIGGING,
    SPEED,
    UNLUCK,
    WATER_BREATHING,
    WEAKNESS,
    WITHER;
}
