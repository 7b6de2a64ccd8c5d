// Stand-in for the game's RandomStrollGoal (see README): now and then (one chance in the interval a tick) walks to m_7037_().
package net.minecraft.world.entity.ai.goal;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class RandomStrollGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speed;
    private final int interval;
    @Nullable
    private Vec3 wanted;

    public RandomStrollGoal(PathfinderMob mob, double speed) {
        this(mob, speed, 120);
    }

    public RandomStrollGoal(PathfinderMob mob, double speed, int interval) {
        this.mob = mob;
        this.speed = speed;
        this.interval = interval;
    }

    @Override
    public boolean m_8036_() {
        if (mob.m_21187_().nextInt(interval) != 0) return false;
        wanted = m_7037_();
        return wanted != null;
    }

    @Override
    public boolean m_8045_() {
        return !mob.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        mob.m_21573_().m_26519_(wanted.f_82479_, wanted.f_82480_, wanted.f_82481_, speed);
    }

    @Override
    public void m_8041_() {
        mob.m_21573_().m_26573_();
    }

    /** Of ten random spots within 10 blocks at the mob's height, the one it likes best (m_5610_). */
    @Nullable
    protected Vec3 m_7037_() {
        Random random = mob.m_21187_();
        Vec3 best = null;
        float bestValue = Float.NEGATIVE_INFINITY;
        for (int i = 0; i < 10; i++) {
            // The game also varies height by up to 7 blocks; here every spot keeps the mob's
            // height.
            double x = mob.m_20185_() + random.nextInt(21) - 10;
            double z = mob.m_20189_() + random.nextInt(21) - 10;
            float value = mob.m_5610_(new BlockPos(x, mob.m_20186_(), z), mob.f_19853_);
            if (value > bestValue) {
                bestValue = value;
                best = new Vec3(x, mob.m_20186_(), z);
            }
        }
        return best;
    }
}
