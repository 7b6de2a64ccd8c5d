package net.velvevio.archipelagoadditions.entity.goal;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.phys.Vec3;

/**
 * A stroll through the air: picks a random open spot around the mob, above and below as well as
 * to the sides.
 */
public class ModRandomFlyingGoal extends RandomStrollGoal {
    /**
     * Offsets reach 7 blocks sideways and 4 up or down, a box of 15 by 9 by 15 around the mob.
     */
    private static final int HORIZONTAL_RANGE = 7;
    private static final int VERTICAL_RANGE = 4;
    private static final int TRIES = 10;

    private final PathfinderMob flyer;

    public ModRandomFlyingGoal(PathfinderMob mob, double speed) {
        super(mob, speed);
        this.flyer = mob;
    }

    @Override
    @Nullable
    protected Vec3 m_7037_() {
        Random random = this.flyer.m_21187_();
        BlockPos origin = this.flyer.m_142538_();
        for (int i = 0; i < TRIES; i++) {
            // nextInt(15) - 7 spans -7 to 7 inclusive, and the vertical one spans -4 to 4.
            BlockPos pos = origin.m_142022_(
                    random.nextInt(2 * HORIZONTAL_RANGE + 1) - HORIZONTAL_RANGE,
                    random.nextInt(2 * VERTICAL_RANGE + 1) - VERTICAL_RANGE,
                    random.nextInt(2 * HORIZONTAL_RANGE + 1) - HORIZONTAL_RANGE);
            // Only air will do, so the flyer never aims into a block.
            if (this.flyer.f_19853_.m_46859_(pos)) {
                // Centred in the block, so the flyer aims at the middle of the open spot.
                return new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D);
            }
        }
        // After ten tries without air nothing is returned, and the stroll does not start this
        // time.
        return null;
    }
}
