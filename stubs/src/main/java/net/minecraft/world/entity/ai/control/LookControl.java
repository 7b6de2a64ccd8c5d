// Stand-in for the game's LookControl (see README): turns the mob toward what it looks at (no separate head here).
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    private final Mob mob;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    /** Turns by at most yMaxRotSpeed degrees toward the entity. */
    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        // Turns at once and ignores xMaxRotAngle; the game turns over later ticks.
        float to = (float) (Mth.m_14136_(entity.m_20189_() - mob.m_20189_(), entity.m_20185_() - mob.m_20185_()) * (180.0 / Math.PI)) - 90.0F;
        float difference = ((to - mob.m_146908_()) % 360.0F + 540.0F) % 360.0F - 180.0F;
        mob.m_146922_(mob.m_146908_() + Math.max(-yMaxRotSpeed, Math.min(yMaxRotSpeed, difference)));
    }
}
