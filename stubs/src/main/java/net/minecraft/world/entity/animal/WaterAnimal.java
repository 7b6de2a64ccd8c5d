// Stand-in for the game's WaterAnimal (see README): breathes only in water; out of it loses air and drowns.
package net.minecraft.world.entity.animal;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public abstract class WaterAnimal extends PathfinderMob {
    protected WaterAnimal(EntityType<? extends WaterAnimal> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean m_6040_() {
        return true;
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21644_;
    }

    /** In water air is full; out of it air drops by one a tick from its value before the base tick, and at -20 it takes 2 drowning damage. */
    @Override
    public void m_6075_() {
        int air = m_20146_();
        super.m_6075_();
        if (m_6084_() && !m_20072_()) {
            m_20301_(air - 1);
            if (m_20146_() <= -20) {
                m_20301_(0);
                m_6469_(DamageSource.f_19312_, 2.0F);
            }
        } else {
            m_20301_(m_6062_());
        }
    }
}
