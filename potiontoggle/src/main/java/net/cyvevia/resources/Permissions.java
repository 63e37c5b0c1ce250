/*
 * Holds permission node strings as public constants in three groups: one node per effect, one node
 * per effect with an added other segment, and fixed nodes for list, reload, help, clear and
 * remove. The two effect groups each hold 27 entries in the same alphabetical order as
 * PotionTypeList, so entries line up by position. Nothing here checks a permission; the class only
 * supplies the text.
 */
package net.cyvevia.resources;

public class Permissions {

    /**
     * Each per-effect node ends with a dot, so any text appended follows it directly: SPEED plus
     * "2" gives potiontoggle.speed.2. Every node in the other group also starts with the matching
     * node here, so a plain prefix test on SPEED would also accept potiontoggle.speed.other.
     * values.
     */
    public static final String ABSORPTION = "potiontoggle.absorption.";
    public static final String BLINDNESS = "potiontoggle.blindness.";
    public static final String CONFUSION = "potiontoggle.confusion.";
    public static final String DAMAGE_RESISTANCE = "potiontoggle.damageresistance.";
    public static final String FAST_DIGGING = "potiontoggle.fastdigging.";
    public static final String FIRE_RESISTANCE = "potiontoggle.fireresistance.";
    public static final String GLOWING = "potiontoggle.glowing.";
    public static final String HARM = "potiontoggle.harm.";
    public static final String HEAL = "potiontoggle.heal.";
    public static final String HEALTH_BOOST = "potiontoggle.healthboost.";
    public static final String HUNGER = "potiontoggle.hunger.";
    /**
     * The node text is increaseddamage, with one more d than the constant name, so granted
     * permissions must use that spelling.
     */
    public static final String INCREASE_DAMAGE = "potiontoggle.increaseddamage.";
    public static final String INVISIBILITY = "potiontoggle.invisibility.";
    public static final String JUMP = "potiontoggle.jump.";
    public static final String LEVITATION = "potiontoggle.levitation.";
    public static final String LUCK = "potiontoggle.luck.";
    public static final String NIGHT_VISION = "potiontoggle.nightvision.";
    public static final String POISON = "potiontoggle.poison.";
    public static final String REGENERATION = "potiontoggle.regeneration.";
    public static final String SATURATION = "potiontoggle.saturation.";
    public static final String SLOW = "potiontoggle.slow.";
    public static final String SLOW_DIGGING = "potiontoggle.slowdigging.";
    public static final String SPEED = "potiontoggle.speed.";
    public static final String UNLUCK = "potiontoggle.unluck.";
    public static final String WATER_BREATHING = "potiontoggle.waterbreathing.";
    public static final String WEAKNESS = "potiontoggle.weakness.";
    public static final String WITHER = "potiontoggle.wither.";

    /**
     * These nodes add an other segment after the effect name and keep the trailing dot, so
     * SPEED_OTHER plus "1" gives potiontoggle.speed.other.1. The effect segment in each one,
     * increaseddamage included, is spelled the same as in the group above.
     */
    public static final String ABSORPTION_OTHER = "potiontoggle.absorption.other.";
    public static final String BLINDNESS_OTHER = "potiontoggle.blindness.other.";
    public static final String CONFUSION_OTHER = "potiontoggle.confusion.other.";
    public static final String DAMAGE_RESISTANCE_OTHER = "potiontoggle.damageresistance.other.";
    public static final String FAST_DIGGING_OTHER = "potiontoggle.fastdigging.other.";
    public static final String FIRE_RESISTANCE_OTHER = "potiontoggle.fireresistance.other.";
    public static final String GLOWING_OTHER = "potiontoggle.glowing.other.";
    public static final String HARM_OTHER = "potiontoggle.harm.other.";
    public static final String HEAL_OTHER = "potiontoggle.heal.other.";
    public static final String HEALTH_BOOST_OTHER = "potiontoggle.healthboost.other.";
    public static final String HUNGER_OTHER = "potiontoggle.hunger.other.";
    public static final String INCREASE_DAMAGE_OTHER = "potiontoggle.increaseddamage.other.";
    public static final String INVISIBILITY_OTHER = "potiontoggle.invisibility.other.";
    public static final String JUMP_OTHER = "potiontoggle.jump.other.";
    public static final String LEVITATION_OTHER = "potiontoggle.levitation.other.";
    public static final String LUCK_OTHER = "potiontoggle.luck.other.";
    public static final String NIGHT_VISION_OTHER = "potiontoggle.nightvision.other.";
    public static final String POISON_OTHER = "potiontoggle.poison.other.";
    public static final String REGENERATION_OTHER = "potiontoggle.regeneration.other.";
    public static final String SATURATION_OTHER = "potiontoggle.saturation.other.";
    public static final String SLOW_OTHER = "potiontoggle.slow.other.";
    public static final String SLOW_DIGGING_OTHER = "potiontoggle.slowdigging.other.";
    public static final String SPEED_OTHER = "potiontoggle.speed.other.";
    public static final String UNLUCK_OTHER = "potiontoggle.unluck.other.";
    public static final String WATER_BREATHING_OTHER = "potiontoggle.waterbreathing.other.";
    public static final String WEAKNESS_OTHER = "potiontoggle.weakness.other.";
    public static final String WITHER_OTHER = "potiontoggle.wither.other.";

    /**
     * These fixed nodes have no trailing dot. CLEAR is a prefix of CLEAR_OTHER and REMOVE is a
     * prefix of REMOVE_OTHER, so a prefix match on CLEAR or REMOVE would also accept the matching
     * other node.
     */
    public static final String LIST_EFFECTS = "potiontoggle.list";
    public static final String RELOAD = "potiontoggle.reload";
    public static final String HELP = "potiontoggle.help";
    public static final String CLEAR_OTHER = "potiontoggle.clear.other";
    public static final String CLEAR = "potiontoggle.clear";
    public static final String REMOVE_OTHER = "potiontoggle.remove.other";
    public static final String REMOVE = "potiontoggle.remove";
}
