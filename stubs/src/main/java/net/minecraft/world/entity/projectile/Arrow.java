// Stand-in for the game's Arrow (see README): an arrow that carries effects.
package net.minecraft.world.entity.projectile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Arrow extends Projectile {
    private final List<MobEffectInstance> effects = new ArrayList<>();

    public Arrow(EntityType<? extends Arrow> type, Level level) {
        super(type, level);
    }

    /** An arrow leaving the shooter's eyes. */
    public Arrow(Level level, LivingEntity shooter) {
        this(EntityType.ARROW, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
    }

    public void m_36870_(MobEffectInstance effect) {
        effects.add(effect);
    }

    /** Stand-in helper: the effects the arrow carries. */
    public List<MobEffectInstance> effects() {
        return Collections.unmodifiableList(effects);
    }
}
