// Stand-in for the game's Boat: a floating entity with a wood type that others can ride, and get off onto dry ground.
package net.minecraft.world.entity.vehicle;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;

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

    /** As in the game: onto dry ground just ahead of where the passenger faces, if it has room there; else on top. */
    @Override
    public Vec3 getDismountLocationForPassenger(LivingEntity passenger) {
        double yaw = Math.toRadians(passenger.m_146908_()), dx = -Math.sin(yaw), dz = Math.cos(yaw);
        double reach = (m_20205_() * Math.sqrt(2) + passenger.m_20205_()) / 2 / Math.max(Math.abs(dx), Math.abs(dz));
        double x = m_20185_() + dx * reach, z = m_20189_() + dz * reach;
        BlockPos pos = BlockPos.m_274561_(x, m_20191_().maxY, z);
        if (m_9236_().m_6425_(pos.m_7495_()).m_192917_(Fluids.f_76193_)) return super.getDismountLocationForPassenger(passenger);
        for (BlockPos feet : List.of(pos, pos.m_7495_())) {
            if (m_9236_().m_8055_(feet.m_7495_()).m_280296_() && !m_9236_().m_8055_(feet).m_280296_()
                    && !m_9236_().m_8055_(feet.m_7494_()).m_280296_()) return new Vec3(x, feet.m_123342_(), z);
        }
        return super.getDismountLocationForPassenger(passenger);
    }

    public enum Type { OAK, SPRUCE, BIRCH, JUNGLE, ACACIA, DARK_OAK }
}
