/*
 * Grounds and pacifies dragons on every call. A mob in the DRAGONS tag loses its target unless its
 * stored species is immune. Unless it is also resistant, it stops moving sideways and throws off
 * its riders, with a message to each player among them. It then either sinks at the configured
 * speed or, once on the ground, is held still. The config switch and m_5776_ skip everything
 * except the base m_6742_.
 */
package net.velvevio.archipelagoadditions.effect;

import java.util.ArrayList;
import java.util.List;

import net.velvevio.archipelagoadditions.config.ArchipelagoAdditionsCommonConfigs;
import net.velvevio.archipelagoadditions.event.ModEvents;
import net.velvevio.archipelagoadditions.util.ModTags;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public class RefinedDragonRootEffect extends MobEffect {

    protected RefinedDragonRootEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public void m_6742_(@NotNull LivingEntity entity, int amplifier) {

        if (ArchipelagoAdditionsCommonConfigs.DISABLE_REFINED_DRAGON_ROOT.get() || entity.f_19853_.m_5776_()) {
            super.m_6742_(entity, amplifier);
            return;
        }

        if (entity instanceof Mob mob) {
            if (mob.m_6095_().m_204039_(ModTags.EntityTypes.DRAGONS)) {

                String species = ModEvents.getStoredSpecies(mob);

                boolean isImmune = species.contains("graveknapper")|| species.contains("gronckle")
                        || species.contains("screaming_death");

                // Resistant species still lose their target but keep their motion and riders.
                boolean isResistant = species.contains("crimson_goregutter")|| species.contains("fireworm_queen")
                        || species.contains("pygmy_death")|| species.contains("timberjack")|| species.contains("typhoomerang");

                if (!isImmune) {

                    mob.m_6710_(null);

                    if (!isResistant) {

                        // Horizontal motion is zeroed and the current vertical speed kept; a
                        // motion of (3, -1, 2) becomes (0, -1, 0).
                        mob.m_20334_(0, mob.m_20184_().f_82480_, 0);

                        if (!mob.m_20197_().isEmpty()) {

                            // The riders are copied before m_20153_ so they can still be messaged
                            // after they are ejected.
                            List<Entity> passengers = new ArrayList<>(mob.m_20197_());

                            mob.m_20153_();

                            for (Entity passenger : passengers) {
                                // Only Player riders get the translated dismount message; other
                                // riders are ejected silently.
                                if (passenger instanceof Player player) {
                                    player.m_5661_(new TranslatableComponent("message.archipelagoadditions.refined_dragon_root_dismount"), true);
                                }
                            }
                        }

                        if (!mob.m_20096_()) {

                            // The x and z read here were zeroed above, so this sets motion to (0,
                            // configured descent speed, 0).
                            mob.m_20334_(mob.m_20184_().f_82479_, ArchipelagoAdditionsCommonConfigs.DRAGON_ROOT_DESCENT_SPEED.get(), mob.m_20184_().f_82481_);

                        } else {
                            // On the ground, all motion is cancelled and m_6853_(true) is set on
                            // each call, holding the mob in place for as long as the effect lasts.
                            mob.m_20334_(0, 0, 0);

                            mob.m_6853_(true);
                        }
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
