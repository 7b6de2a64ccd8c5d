// Stand-in for the game's RandomSwimmingGoal (see README): a stroll to a random water block within 10 blocks (7 up or down).
package net.minecraft.world.entity.ai.goal;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class RandomSwimmingGoal extends RandomStrollGoal {
    public RandomSwimmingGoal(PathfinderMob mob, double speed, int interval) {
        super(mob, speed, interval);
    }

    @Override
    @Nullable
    protected Vec3 m_7037_() {
        Random random = mob.m_21187_();
        for (int i = 0; i < 10; i++) {
            BlockPos pos = mob.m_142538_().m_142022_(random.nextInt(21) - 10, random.nextInt(15) - 7, random.nextInt(21) - 10);
            if (mob.f_19853_.m_6425_(pos).m_205070_(FluidTags.f_13131_)) {
                return new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5);
            }
        }
        return null;
    }
}
