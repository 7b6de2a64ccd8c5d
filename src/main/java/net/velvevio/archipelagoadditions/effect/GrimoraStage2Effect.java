/*
 * Second stage of the chain: a mob drops its riders and, when the config enables it, attacks the
 * nearest mob that is not a GrimoraEntity and does not already carry stage two or three. m_6584_
 * admits calls when the duration is 2 or less or a multiple of 20. m_6742_ then reads the mob's
 * own instance and, near the end, hands over to stage three instead of doing its usual work.
 */
package net.velvevio.archipelagoadditions.effect;

import net.velvevio.archipelagoadditions.config.ArchipelagoAdditionsCommonConfigs;
import net.velvevio.archipelagoadditions.entity.custom.GrimoraEntity;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class GrimoraStage2Effect extends MobEffect {

    protected GrimoraStage2Effect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (entity.f_19853_.m_5776_()) {
            super.m_6742_(entity, amplifier);
            return;
        }

        if (entity instanceof Mob mob) {
            MobEffectInstance instance = mob.m_21124_(this);
            // An absent instance counts as duration 0, which sends the mob straight to the next
            // stage.
            int duration = (instance != null) ? instance.m_19557_() : 0;

            if (duration <= 2) {
                applyNextStage(mob, amplifier);
                return;
            }

            if (!mob.m_20197_().isEmpty()) {
                mob.m_20153_();
            }

            if (ArchipelagoAdditionsCommonConfigs.ENABLE_GRIMORA_HOSTILITY_AT_STAGE_TWO.get()) {
                LivingEntity currentTarget = mob.m_5448_();

                // An existing target is kept unless it is null, no longer alive, or itself carries
                // stage two or three.
                if (currentTarget == null || !currentTarget.m_6084_() || hasAnyGrimoraEffect(currentTarget)) {

                    Mob nearest = mob.f_19853_.m_45963_(
                            Mob.class,
                            TargetingConditions.m_148352_().m_26883_(16.0D)
                                    .m_26888_(other -> other != mob && !(other instanceof GrimoraEntity)),
                            mob,
                            mob.m_20185_(), mob.m_20186_(), mob.m_20189_(),
                            mob.m_142469_().m_82400_(16.0D)
                    );

                    // The search filter does not exclude infected mobs, so if the nearest one is
                    // infected, no target is set on this run even when an uninfected mob stands
                    // farther away.
                    if (nearest != null && !hasAnyGrimoraEffect(nearest)) {
                        mob.m_6710_(nearest);
                    }
                }
            }
            return;
        }

        super.m_6742_(entity, amplifier);
    }

    private boolean hasAnyGrimoraEffect(LivingEntity entity) {
        return entity.m_21023_(ModEffects.GRIMORA_STAGE_TWO.get()) || entity.m_21023_(ModEffects.GRIMORA_STAGE_THREE.get());
    }



    private void applyNextStage(Mob mob, int amplifier) {
        if (ArchipelagoAdditionsCommonConfigs.ALLOW_GRIMORA_TO_PROGRESS_TO_STAGE_THREE.get()) {
            // Stage three is added with Integer.MAX_VALUE duration and the same amplifier; its own
            // m_6584_ has no end-of-duration case, so the chain stops there.
            mob.m_7292_(new MobEffectInstance(ModEffects.GRIMORA_STAGE_THREE.get(), Integer.MAX_VALUE, amplifier));
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return duration <= 2 || duration % 20 == 0;
    }
}
