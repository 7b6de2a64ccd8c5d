// Stand-in for the game's PathfinderMob (see README): a mob that walks to places it likes.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;

public abstract class PathfinderMob extends Mob {
    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /** How much the mob likes to walk to the position (higher is better); all alike by default. */
    public float m_5610_(BlockPos pos, LevelReader level) {
        return 0.0F;
    }
}
