// Stand-in for the game's ServerLevelAccessor: what finalizeSpawn is handed.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor {
    ServerLevel getLevel();
}
