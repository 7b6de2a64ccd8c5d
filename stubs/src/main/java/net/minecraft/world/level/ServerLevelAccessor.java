// Stand-in for the game's ServerLevelAccessor (see README): a server-side level, as finalizeSpawn receives it.
package net.minecraft.world.level;

public interface ServerLevelAccessor extends LevelAccessor {
}
