package net.velvevio.archipelagoadditions.effect;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.velvevio.archipelagoadditions.config.ArchipelagoAdditionsCommonConfigs;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Adds the config's bonding buffs to max health, armour and attack damage while it lasts. The
 * config is loaded after the effects are registered, so each buff is read when the effect goes on.
 */
public class BondedEffect extends MobEffect {
    /**
     * Maps each modifier's UUID to its config value, so m_7048_ can find the buff it is asked
     * about.
     */
    private final Map<UUID, ForgeConfigSpec.ConfigValue<Double>> buffs = new HashMap<>();

    protected BondedEffect(MobEffectCategory category, int color) {
        super(category, color);
        buff(Attributes.f_22276_, "0f5c3a52-7d1e-4b8a-9c61-3e2a8d4b7f10", ArchipelagoAdditionsCommonConfigs.BONDING_HEALTH_BUFF);
        buff(Attributes.f_22284_, "6a2d9e41-8b3f-4c7d-a1e5-9f4b2c8d6e21", ArchipelagoAdditionsCommonConfigs.BONDING_ARMOUR_BUFF);
        buff(Attributes.f_22281_, "c3e8b7a6-1d2f-4e5a-8b9c-7d6e5f4a3b32", ArchipelagoAdditionsCommonConfigs.BONDING_DAMAGE_BUFF);
    }

    /**
     * The amount handed over here is the config value at construction; the amount actually applied
     * comes from m_7048_.
     */
    private void buff(Attribute attribute, String uuid, ForgeConfigSpec.ConfigValue<Double> amount) {
        m_19472_(attribute, uuid, amount.get(), AttributeModifier.Operation.ADDITION);
        buffs.put(UUID.fromString(uuid), amount);
    }

    @Override
    public double m_7048_(int amplifier, AttributeModifier modifier) {
        // Scales with the level: a health buff of 4.0 gives 4.0 at amplifier 0 and 12.0 at
        // amplifier 2. Only the three UUIDs added in the constructor are looked up.
        return buffs.get(modifier.m_22209_()).get() * (amplifier + 1);
    }
}
