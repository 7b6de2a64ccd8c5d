// Stand-in for the game's Arrow (see README): an arrow that flies, hurts the first living thing it touches and gives it its effects.
package net.minecraft.world.entity.projectile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Arrow extends Projectile {
    private final List<MobEffectInstance> effects = new ArrayList<>();
    @Nullable
    private LivingEntity shooter;

    public Arrow(EntityType<? extends Arrow> type, Level level) {
        super(type, level);
    }

    /** An arrow leaving the shooter's eyes. */
    public Arrow(Level level, LivingEntity shooter) {
        this(EntityType.ARROW, level);
        this.shooter = shooter;
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
    }

    public void m_36870_(MobEffectInstance effect) {
        effects.add(effect);
    }

    /** Stand-in helper: the effects the arrow carries. */
    public List<MobEffectInstance> effects() {
        return Collections.unmodifiableList(effects);
    }

    /**
     * Moves by its motion in steps of at most a quarter block. The first living thing but the shooter
     * that its box touches is hurt (the ceiling of speed × 2) and, if hurt, takes the effects; that or
     * a solid block ends its flight, and it leaves the level. Then gravity pulls 0.05 a tick.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 motion = m_20184_();
        double speed = Math.sqrt(motion.m_82556_());
        int steps = Math.max(1, (int) Math.ceil(speed * 4));
        for (int i = 0; i < steps && !isRemoved(); i++) {
            m_6034_(m_20185_() + motion.f_82479_ / steps, m_20186_() + motion.f_82480_ / steps, m_20189_() + motion.f_82481_ / steps);
            List<LivingEntity> touched = f_19853_.m_6443_(LivingEntity.class, m_142469_(), e -> e != shooter && e.m_6084_());
            BlockPos pos = m_142538_();
            if (!touched.isEmpty()) {
                LivingEntity target = touched.get(0);
                if (target.m_6469_(new DamageSource("arrow", shooter), (float) Math.ceil(speed * 2))) effects.forEach(target::m_7292_);
                m_142687_(RemovalReason.DISCARDED);
            } else if (!f_19853_.m_8055_(pos).m_60812_(f_19853_, pos).m_83281_()) {
                // Vanishes on a block; the game's arrow sticks in it.
                m_142687_(RemovalReason.DISCARDED);
            }
        }
        // No air drag here; the game also slows arrows by 0.99 a tick.
        m_20256_(motion.m_82520_(0, -0.05, 0));
    }
}
