// Stand-in for the game's RangedCrossbowAttackGoal (see README): charges the crossbow 25 ticks, then fires (m_6504_) when the target is in range and seen.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.monster.CrossbowAttackMob;
import net.minecraft.world.item.CrossbowItem;

public class RangedCrossbowAttackGoal<T extends PathfinderMob & CrossbowAttackMob> extends Goal {
    private final T mob;
    private final double speed;
    private final float rangeSqr;
    private boolean charged;
    private int ticks;

    public RangedCrossbowAttackGoal(T mob, double speed, float range) {
        this.mob = mob;
        this.speed = speed;
        this.rangeSqr = range * range;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_6084_() && mob.m_21093_(stack -> stack.m_41720_() instanceof CrossbowItem);
    }

    @Override
    public void m_8041_() {
        mob.m_6136_(false);
        mob.m_21573_().m_26573_();
        charged = false;
        ticks = 0;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        if (target == null) return;
        boolean inReach = mob.m_20280_(target) <= rangeSqr && mob.m_21574_().m_148306_(target);
        if (inReach) {
            mob.m_21573_().m_26573_();
        } else {
            mob.m_21573_().m_26519_(target.m_20185_(), target.m_20186_(), target.m_20189_(), speed);
        }
        mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        if (!charged) {
            // The game charges by using the crossbow in hand for its charge time (25 ticks, less
            // with Quick Charge); here only the charging flag is set, for a fixed 25.
            if (ticks++ == 0) mob.m_6136_(true);
            if (ticks >= 25) {
                mob.m_6136_(false);
                charged = true;
                ticks = 0;
            }
        } else if (inReach && ++ticks >= 20) {
            mob.m_6504_(target, 1.0F);
            charged = false;
            ticks = 0;
        }
    }
}
