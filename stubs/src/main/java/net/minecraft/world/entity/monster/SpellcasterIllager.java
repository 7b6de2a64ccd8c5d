// Stand-in for the game's SpellcasterIllager (see README): an illager whose spell goals cast after the casting time.
package net.minecraft.world.entity.monster;

import javax.annotation.Nullable;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;

public abstract class SpellcasterIllager extends AbstractIllager {
    private int spellCastingTickCount;

    protected SpellcasterIllager(EntityType<? extends SpellcasterIllager> type, Level level) {
        super(type, level);
    }

    private boolean isCastingSpell() {
        return spellCastingTickCount > 0;
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        if (spellCastingTickCount > 0) spellCastingTickCount--;
    }

    protected abstract SoundEvent m_7894_();

    /**
     * Only FANGS here; the game's enum also has NONE and the other spells.
     */
    public enum IllagerSpell {
        FANGS
    }

    /** While a spell is being cast: the caster stands still (it holds the movement goals off). */
    protected class SpellcasterCastingSpellGoal extends Goal {
        /**
         * Sets no goal flags, unlike the game, whose goal claims movement and looking.
         */
        public SpellcasterCastingSpellGoal() {
        }

        @Override
        public boolean m_8036_() {
            return isCastingSpell();
        }

        @Override
        public void m_8056_() {
            m_21573_().m_26573_();
        }

        @Override
        public void m_8037_() {
            LivingEntity target = m_5448_();
            if (target != null) m_21563_().m_24960_(target, m_8085_(), m_8132_());
        }
    }

    /** With a live target and the interval passed: starts casting, and m_8089_ ticks later performs the spell. */
    protected abstract class SpellcasterUseSpellGoal extends Goal {
        private int warmup;
        private int nextAttackTickCount;

        protected SpellcasterUseSpellGoal() {
            this.exclusive = false;
        }

        @Override
        public boolean m_8036_() {
            LivingEntity target = m_5448_();
            return target != null && target.m_6084_() && !isCastingSpell() && f_19797_ >= nextAttackTickCount;
        }

        @Override
        public boolean m_8045_() {
            LivingEntity target = m_5448_();
            return target != null && target.m_6084_() && warmup > 0;
        }

        @Override
        public void m_8056_() {
            warmup = m_8089_();
            // The game takes the casting time from a separate abstract getter; this stub reuses
            // the warmup m_8089_ for it.
            spellCastingTickCount = m_8089_();
            nextAttackTickCount = f_19797_ + m_8067_();
            m_5496_(m_7030_(), 1.0F, 1.0F);
        }

        @Override
        public void m_8037_() {
            if (--warmup == 0) {
                m_8130_();
                m_5496_(m_7894_(), 1.0F, 1.0F);
            }
        }

        protected abstract void m_8130_();

        protected abstract int m_8089_();

        protected abstract int m_8067_();

        @Nullable
        protected abstract SoundEvent m_7030_();

        protected abstract IllagerSpell m_7269_();
    }
}
