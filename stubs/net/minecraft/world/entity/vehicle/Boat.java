// Stand-in for the game's Boat: a floating entity with a wood type that others can ride.
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Boat extends Entity {
    private Type variant = Type.OAK;

    public Boat(EntityType<? extends Boat> type, Level level) {
        super(type, level);
    }

    public Boat(Level level, double x, double y, double z) {
        this(EntityType.BOAT, level);
        m_6034_(x, y, z);
    }

    public void m_28464_(Type type) { this.variant = type; } // setVariant

    public Type getVariant() { return variant; }

    /** Boats float: they fall only outside water. */
    @Override
    protected double gravity() { return m_20069_() ? 0 : 0.04; }

    public enum Type { OAK, SPRUCE, BIRCH, JUNGLE, ACACIA, DARK_OAK }
}
