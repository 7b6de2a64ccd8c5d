/*
 * Final stage of the chain: the same rider ejection and optional hostility as stage two, but with
 * no hand-off. m_6584_ admits calls only when the duration is a multiple of 20. A Mob never
 * reaches the base m_6742_ unless m_5776_ is true; non-Mob entities always do.
 */
package net.velvevio.archipelagoadditions.effect;

import net.velvevio.archipelagoadditions.config.ArchipelagoAdditionsCommonConfigs;
import net.velvevio.archipelagoadditions.entity.custom.GrimoraEntity;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

public class GrimoraStage3Effect extends MobEffect {

    protected GrimoraStage3Effect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (entity.f_19853_.m_5776_()) {
            super.m_6742_(entity, amplifier);
            return;
        }

        if (entity instanceof Mob mob) {

            // Riders are ejected on every admitted run, so any entity that remounts is thrown off
            // again on the next run.
            if (!mob.m_20197_().isEmpty()) {
                mob.m_20153_();
            }

            if (ArchipelagoAdditionsCommonConfigs.ENABLE_GRIMORA_HOSTILITY_AT_STAGE_THREE.get()) {
                LivingEntity currentTarget = mob.m_5448_();

                // A target that carries stage two or three is replaced only when the nearest
                // candidate qualifies; otherwise the mob keeps it.
                if (currentTarget == null || !currentTarget.m_6084_() || hasAnyGrimoraEffect(currentTarget)) {

                    // The lookup takes the nearest Mob within 16.0 of the mob's position,
                    // searching its bounds grown by 16.0, and excludes the mob itself and any
                    // GrimoraEntity.
                    Mob nearest = mob.f_19853_.m_45963_(
                            Mob.class,
                            TargetingConditions.m_148352_().m_26883_(16.0D)
                                    .m_26888_(other -> other != mob && !(other instanceof GrimoraEntity)),
                            mob,
                            mob.m_20185_(), mob.m_20186_(), mob.m_20189_(),
                            mob.m_142469_().m_82400_(16.0D)
                    );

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

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return duration % 20 == 0;
    }
}
