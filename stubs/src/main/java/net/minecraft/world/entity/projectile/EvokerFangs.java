// Stand-in for the game's EvokerFangs (see README): fangs that bite (6 damage) what stands on them once the warmup ends, then vanish.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class EvokerFangs extends Entity {
    private int warmupDelay;
    @Nullable
    private LivingEntity owner;

    public EvokerFangs(EntityType<? extends EvokerFangs> type, Level level) {
        super(type, level);
    }

    public EvokerFangs(Level level, double x, double y, double z, float yRot, int warmupDelay, LivingEntity owner) {
        this(EntityType.EVOKER_FANGS, level);
        m_7678_(x, y, z, yRot, 0.0F);
        this.warmupDelay = warmupDelay;
        this.owner = owner;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Bites on the tick the warmup ends; the game bites seven ticks later, when the delay
        // reaches -8.
        if (--warmupDelay == -1) {
            for (LivingEntity target : f_19853_.m_6443_(LivingEntity.class, m_142469_().m_82400_(0.2),
                    e -> e != owner && (owner == null || !owner.m_7307_(e)))) {
                target.m_6469_(new DamageSource("indirectMagic", owner), 6.0F);
            }
        } else if (warmupDelay < -20) {
            m_142687_(RemovalReason.DISCARDED);
        }
    }
}
