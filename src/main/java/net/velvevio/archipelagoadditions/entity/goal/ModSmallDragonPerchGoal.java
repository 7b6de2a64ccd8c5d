package net.velvevio.archipelagoadditions.entity.goal;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;

/**
 * Now and then sends an idle small dragon onto the top of a nearby block higher than its feet,
 * where it stays a while.
 */
public class ModSmallDragonPerchGoal extends Goal {
    // One chance in this many per check, so perching stays occasional.
    private static final int CHANCE = 40;
    /**
     * The scan covers 17 by 17 columns and 4 layers from the feet up: 1156 blocks.
     */
    private static final int SEARCH_RADIUS = 8;
    private static final int SEARCH_HEIGHT = 4;
    // Ten seconds on the perch once there.
    private static final int PERCH_TICKS = 200;

    private final PathfinderMob mob;
    private final double speed;
    /**
     * Chosen in m_8036_ and used by m_8056_; it stays set after the goal ends.
     */
    private BlockPos perch;
    private int perchedTicks;

    public ModSmallDragonPerchGoal(PathfinderMob mob, double speed) {
        this.mob = mob;
        this.speed = speed;
    }

    @Override
    public boolean m_8036_() {
        // A dragon with a target has better things to do than perch.
        if (this.mob.m_5448_() != null || this.mob.m_21187_().nextInt(CHANCE) != 0) return false;
        // The scan runs only after the 1 in 40 roll, so its cost is paid rarely.
        this.perch = findPerch();
        return this.perch != null;
    }

    @Override
    public void m_8056_() {
        // Reset on every start, so each perch gets the full stay.
        this.perchedTicks = 0;
        // Aims at the middle of the block's top face.
        this.mob.m_21573_().m_26519_(this.perch.m_123341_() + 0.5D, this.perch.m_123342_() + 1.0D, this.perch.m_123343_() + 0.5D, this.speed);
    }

    @Override
    public boolean m_8045_() {
        // Gaining a target ends the stay at once.
        return this.mob.m_5448_() == null && this.perchedTicks < PERCH_TICKS;
    }

    @Override
    public void m_8037_() {
        // The stay is counted from arrival; a path that cannot be finished also ends as done.
        if (this.mob.m_21573_().m_26571_()) {
            this.perchedTicks++;
        }
    }

    /**
     * The nearest block from the mob's feet level up whose top is sturdy with air above it, or
     * null when there is none.
     */
    @Nullable
    private BlockPos findPerch() {
        Level level = this.mob.f_19853_;
        BlockPos feet = this.mob.m_142538_();
        BlockPos nearest = null;
        // Starting at the largest int lets the first fit win; a later block must be strictly
        // nearer to replace it.
        int nearestDistance = Integer.MAX_VALUE;
        for (int dy = 0; dy < SEARCH_HEIGHT; dy++) {
            for (int dx = -SEARCH_RADIUS; dx <= SEARCH_RADIUS; dx++) {
                for (int dz = -SEARCH_RADIUS; dz <= SEARCH_RADIUS; dz++) {
                    // Squared distance is enough to compare; the largest is 8² + 3² + 8² = 137.
                    int distance = dx * dx + dy * dy + dz * dz;
                    // Skipped before any block lookup when it cannot beat the best so far.
                    if (distance >= nearestDistance) continue;
                    BlockPos pos = feet.m_142022_(dx, dy, dz);
                    // A block counts when its top face is sturdy and the block above is air, so
                    // there is room to land.
                    if (level.m_8055_(pos).m_60783_(level, pos, Direction.UP) && level.m_46859_(pos.m_7494_())) {
                        nearest = pos;
                        nearestDistance = distance;
                    }
                }
            }
        }
        return nearest;
    }
}
