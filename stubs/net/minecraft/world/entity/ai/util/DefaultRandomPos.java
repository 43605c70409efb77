// Stand-in for the game's DefaultRandomPos: a random ground spot away from a point.
package net.minecraft.world.entity.ai.util;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public class DefaultRandomPos {
    /** A spot half to all of the horizontal range away from the point, on the ground within the vertical range. */
    public static Vec3 m_148407_(PathfinderMob mob, int horizontal, int vertical, Vec3 awayFrom) { // getPosAway
        Vec3 away = mob.m_20182_().m_82546_(awayFrom);
        Vec3 dir = new Vec3(away.f_82479_, 0, away.f_82481_).m_82541_();
        RandomSource random = mob.m_217043_();
        for (int attempt = 0; attempt < 10; attempt++) {
            double angle = Math.atan2(dir.f_82481_, dir.f_82479_) + (random.nextDouble() - 0.5) * Math.PI / 2;
            if (dir.m_82556_() == 0) angle = random.nextDouble() * Math.PI * 2;
            double distance = horizontal * (0.5 + random.nextDouble() * 0.5);
            BlockPos column = BlockPos.m_274561_(mob.m_20185_() + Math.cos(angle) * distance, mob.m_20186_(),
                    mob.m_20189_() + Math.sin(angle) * distance);
            BlockPos ground = mob.m_9236_().m_5452_(Heightmap.Types.MOTION_BLOCKING, column);
            if (Math.abs(ground.m_123342_() - mob.m_20186_()) <= vertical) {
                return new Vec3(ground.m_123341_() + 0.5, ground.m_123342_(), ground.m_123343_() + 0.5);
            }
        }
        return null;
    }
}
