// Stand-in for the game's AttributeInstance: an attribute's base value on one entity.
package net.minecraft.world.entity.ai.attributes;

/**
 * Base value only; the game's instance also applies modifiers.
 */
public class AttributeInstance {
    private double baseValue;

    public AttributeInstance(double baseValue) {
        this.baseValue = baseValue;
    }

    public double getBaseValue() { return baseValue; }

    public void setBaseValue(double value) { this.baseValue = value; }
}
