// Stand-in for the game's Attributes.
package net.minecraft.world.entity.ai.attributes;

/**
 * Attributes here have no minimum or maximum, so values are never clamped as the game's ranged
 * attributes are.
 */
public class Attributes {
    public static final Attribute f_22276_ = new Attribute("max_health", 20); // MAX_HEALTH
    public static final Attribute f_22277_ = new Attribute("follow_range", 32); // FOLLOW_RANGE
    public static final Attribute f_22278_ = new Attribute("knockback_resistance", 0); // KNOCKBACK_RESISTANCE
    public static final Attribute f_22279_ = new Attribute("movement_speed", 0.7); // MOVEMENT_SPEED
    public static final Attribute f_22281_ = new Attribute("attack_damage", 2); // ATTACK_DAMAGE
    public static final Attribute f_22282_ = new Attribute("attack_knockback", 0); // ATTACK_KNOCKBACK
    public static final Attribute f_22284_ = new Attribute("armor", 0); // ARMOR
    public static final Attribute f_22285_ = new Attribute("armor_toughness", 0); // ARMOR_TOUGHNESS
}
