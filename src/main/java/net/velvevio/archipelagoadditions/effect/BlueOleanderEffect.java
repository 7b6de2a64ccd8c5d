/*
 * Deals growing periodic damage to mobs whose type is in the DRAGONS tag while the effect is
 * active, and keeps a hit counter and the game time of the last hit in each mob's persistent data.
 * m_6385_ resets the counter to 0 and stamps the current m_46467_ time. m_6742_ reads both keys,
 * hurts the mob once INTERVAL has passed and advances them. m_6386_ removes both keys so they do
 * not linger once the effect ends.
 */
package net.velvevio.archipelagoadditions.effect;

import net.velvevio.archipelagoadditions.config.ArchipelagoAdditionsCommonConfigs;
import net.velvevio.archipelagoadditions.event.ModEvents;
import net.velvevio.archipelagoadditions.util.ModTags;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class BlueOleanderEffect extends MobEffect {

    private static final String DAMAGE_COUNT_KEY = "BlueOleanderDamageCount";
    private static final String LAST_DAMAGE_TICK_KEY = "BlueOleanderLastDamageTick";
    /**
     * Minimum gap, in m_46467_ units, between two hits on the same mob; with a stamp of 5000, hits
     * land at 17000, 29000 and so on.
     */
    private static final long INTERVAL = 12000L;

    protected BlueOleanderEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public void m_6742_(@NotNull LivingEntity entity, int amplifier) {
        Level level = entity.f_19853_;

        // Either the config switch or m_5776_ skips the damage entirely, leaving only the base
        // behavior.
        if (ArchipelagoAdditionsCommonConfigs.DISABLE_OLEANDER_LETHALITY.get() || level.m_5776_()) {
            super.m_6742_(entity, amplifier);
            return;
        }

        if (entity instanceof Mob mob && mob.m_6095_().m_204039_(ModTags.EntityTypes.DRAGONS)) {
            String species = ModEvents.getStoredSpecies(mob);
            // Species whose stored name contains this substring never take damage from this
            // effect.
            if (species.contains("scauldron")) {
                super.m_6742_(entity, amplifier);
                return;
            }

            long gameTime = level.m_46467_();
            CompoundTag data = mob.getPersistentData();

            // CompoundTag reads a missing key as 0, so a mob without the stamp from m_6385_ can be
            // hit as soon as the game time reaches INTERVAL.
            long lastDamageTick = data.m_128454_(LAST_DAMAGE_TICK_KEY);

            if (gameTime - lastDamageTick >= INTERVAL) {
                int damageCount = data.m_128451_(DAMAGE_COUNT_KEY);

                // Damage grows by half for each earlier hit: counts 0, 1, 2 and 3 give 4, 6, 9 and
                // 13.5.
                float scaledDamage = (float) (4.0F * Math.pow(1.5, damageCount));

                // Both keys are written before m_6469_, so the next hit waits a full INTERVAL and
                // uses the larger count whatever m_6469_ does.
                data.m_128356_(LAST_DAMAGE_TICK_KEY, gameTime);
                data.m_128405_(DAMAGE_COUNT_KEY, damageCount + 1);

                mob.m_6469_(DamageSource.f_19320_, scaledDamage);
            }
        }

        super.m_6742_(entity, amplifier);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }

    @Override
    public void m_6385_(@NotNull LivingEntity entity, @NotNull AttributeMap map, int amplifier) {
        super.m_6385_(entity, map, amplifier);
        if (entity instanceof Mob mob) {
            CompoundTag data = mob.getPersistentData();
            data.m_128405_(DAMAGE_COUNT_KEY, 0);
            data.m_128356_(LAST_DAMAGE_TICK_KEY, mob.f_19853_.m_46467_());
        }
    }

    @Override
    public void m_6386_(@NotNull LivingEntity entity, @NotNull AttributeMap map, int amplifier) {
        super.m_6386_(entity, map, amplifier);
        if (entity instanceof Mob mob) {
            CompoundTag data = mob.getPersistentData();
            data.m_128473_(DAMAGE_COUNT_KEY);
            data.m_128473_(LAST_DAMAGE_TICK_KEY);
        }
    }
}
