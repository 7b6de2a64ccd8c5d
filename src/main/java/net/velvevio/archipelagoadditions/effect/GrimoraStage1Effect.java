/*
 * First stage of a timed chain. m_6584_ lets m_6742_ run only when the remaining duration is 2 or
 * less. That run adds the second-stage effect for 11500 with the same amplifier, if the config
 * allows it. When m_5776_ is true, or the entity is not a Mob, nothing happens, and the base
 * m_6742_ is never called.
 */
package net.velvevio.archipelagoadditions.effect;

import net.velvevio.archipelagoadditions.config.ArchipelagoAdditionsCommonConfigs;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class GrimoraStage1Effect extends MobEffect {

    protected GrimoraStage1Effect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (entity.f_19853_.m_5776_()) {
            return;
        }

        if (entity instanceof Mob mob) {
            applyNextStage(mob, amplifier);
        }

    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return duration <= 2;
    }

    private void applyNextStage(Mob mob, int amplifier) {
        if (ArchipelagoAdditionsCommonConfigs.ALLOW_GRIMORA_TO_PROGRESS_TO_STAGE_TWO.get()) {
            mob.m_7292_(new MobEffectInstance(ModEffects.GRIMORA_STAGE_TWO.get(), 11500, amplifier));
        }
    }
}
