// Stand-in for the game's NearestAttackableTargetGoal (see README): now and then targets the nearest matching entity within follow range.
package net.minecraft.world.entity.ai.goal.target;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    protected final Mob mob;
    private final Class<T> type;
    private final int randomInterval;
    private final boolean mustSee;
    @Nullable
    private final Predicate<LivingEntity> selector;
    @Nullable
    private LivingEntity found;

    /**
     * mustReach is ignored here; the game can require a path to the candidate.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> type, int randomInterval, boolean mustSee, boolean mustReach, @Nullable Predicate<LivingEntity> selector) {
        this.mob = mob;
        this.type = type;
        this.randomInterval = randomInterval;
        this.mustSee = mustSee;
        this.selector = selector;
    }

    private double range() {
        return mob.m_21133_(Attributes.f_22277_);
    }

    @Override
    public boolean m_8036_() {
        if (randomInterval > 0 && mob.m_21187_().nextInt(randomInterval) != 0) return false;
        TargetingConditions conditions = TargetingConditions.m_148352_().m_26883_(range()).m_26888_(selector);
        found = null;
        // The game searches only 4 blocks up and down, not the full follow range.
        for (T candidate : mob.f_19853_.m_6443_(type, mob.m_142469_().m_82400_(range()), e -> conditions.test(mob, e))) {
            if (mustSee && !mob.m_21574_().m_148306_(candidate)) continue;
            if (found == null || mob.m_20280_(candidate) < mob.m_20280_(found)) found = candidate;
        }
        return found != null;
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(found);
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_6084_() && mob.m_20280_(target) <= range() * range();
    }

    @Override
    public void m_8041_() {
        mob.m_6710_(null);
        found = null;
    }
}
