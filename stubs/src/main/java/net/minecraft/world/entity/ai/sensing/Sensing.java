// Stand-in for the game's Sensing (see README): line of sight, eye to eye, blocked by blocks with collision.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Sensing {
    private final Mob mob;

    public Sensing(Mob mob) {
        this.mob = mob;
    }

    /** Samples the line every quarter block. */
    public boolean m_148306_(Entity other) {
        // The game caches each answer until the next tick; this stub recomputes every call.
        Level level = mob.f_19853_;
        double dx = other.m_20185_() - mob.m_20185_(), dy = other.m_20188_() - mob.m_20188_(), dz = other.m_20189_() - mob.m_20189_();
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) * 4);
        for (int i = 0; i <= steps; i++) {
            double t = steps == 0 ? 0 : (double) i / steps;
            BlockPos pos = new BlockPos(mob.m_20185_() + dx * t, mob.m_20188_() + dy * t, mob.m_20189_() + dz * t);
            if (!level.m_8055_(pos).m_60812_(level, pos).m_83281_()) return false;
        }
        return true;
    }
}
