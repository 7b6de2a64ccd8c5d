// Stand-in for the game's TargetingConditions (see README): which entities a mob may pick to fight.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class TargetingConditions {
    private double range = -1.0;
    @Nullable
    private Predicate<LivingEntity> selector;

    public static TargetingConditions m_148352_() {
        return new TargetingConditions();
    }

    public TargetingConditions m_26883_(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions m_26888_(@Nullable Predicate<LivingEntity> selector) {
        this.selector = selector;
        return this;
    }

    /** Stand-in helper: alive, not the source, not a creative player, accepted by the selector, within range of the source. */
    public boolean test(@Nullable LivingEntity source, LivingEntity target) {
        if (target == source || !target.m_6084_()) return false;
        // The game also skips spectators and allies and shortens range for hidden targets.
        if (target instanceof Player player && player.m_7500_()) return false;
        if (selector != null && !selector.test(target)) return false;
        return source == null || range < 0 || source.m_20280_(target) <= range * range;
    }
}
