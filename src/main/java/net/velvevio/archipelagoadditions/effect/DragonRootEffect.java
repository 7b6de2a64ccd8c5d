/*
 * Makes a mob in the DRAGONS tag target the closest other dragon within 16 blocks, and clears its
 * target when no other dragon is near. The work runs only when m_5776_ is false and f_19797_ is a
 * multiple of 10. It is skipped for species whose stored name contains one of three immune
 * substrings, and when the config disables it. m_6584_ lets every call through.
 */
package net.velvevio.archipelagoadditions.effect;

import java.util.List;

import net.velvevio.archipelagoadditions.config.ArchipelagoAdditionsCommonConfigs;
import net.velvevio.archipelagoadditions.event.ModEvents;
import net.velvevio.archipelagoadditions.util.ModTags;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class DragonRootEffect extends MobEffect {

    protected DragonRootEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (entity.f_19853_.m_5776_()) {
            super.m_6742_(entity, amplifier);
            return;
        }

        if (entity instanceof Mob mob) {
            if (mob.f_19797_ % 10 == 0 && mob.m_6095_().m_204039_(ModTags.EntityTypes.DRAGONS)) {

                String species = ModEvents.getStoredSpecies(mob);
                // Matching is by substring, so any stored species name that contains one of these
                // words counts as immune.
                boolean isImmune = species.contains("graveknapper")|| species.contains("gronckle")
                        || species.contains("screaming_death");

                if (!isImmune && !ArchipelagoAdditionsCommonConfigs.DISABLE_DRAGON_ROOT.get()) {
                    // The box is the mob's own bounds grown by 16.0 on every side, and the filter
                    // drops the mob itself and any non-dragon mobs.
                    List<Mob> nearbyDragons = mob.f_19853_.m_6443_(Mob.class,
                            mob.m_142469_().m_82400_(16.0D),
                            (candidate) -> candidate != mob && candidate.m_6095_().m_204039_(ModTags.EntityTypes.DRAGONS)
                    );

                    if (!nearbyDragons.isEmpty()) {
                        Mob nearest = null;
                        double closestDistance = Double.MAX_VALUE;

                        for (Mob other : nearbyDragons) {
                            double dist = mob.m_20280_(other);
                            // m_20280_ distances are compared with a strict less-than, so on a tie
                            // the dragon listed first stays chosen.
                            if (dist < closestDistance) {
                                closestDistance = dist;
                                nearest = other;
                            }
                        }

                        if (nearest != null) {
                            mob.m_6710_(nearest);
                        }
                    } else {
                        // With no dragon in range the target is cleared rather than left as it
                        // was.
                        mob.m_6710_(null);
                    }
                }
            }
        }

        super.m_6742_(entity, amplifier);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }
}
