// Stand-in for the game's MobEffect (see README): an effect's tick rule and the attribute modifiers it adds while it lasts.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
    private final Map<Attribute, AttributeModifier> modifiers = new LinkedHashMap<>();

    protected MobEffect(MobEffectCategory category, int color) {
    }

    /** What the effect does on a tick that m_6584_ allows; nothing by default. */
    public void m_6742_(LivingEntity entity, int amplifier) {
    }

    /**
     * Always false here, so poison never ticks, unlike in the game.
     */
    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }

    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
        modifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), amount, operation));
        return this;
    }

    /** The amount a modifier adds at the amplifier: its own times (amplifier + 1). */
    public double m_7048_(int amplifier, AttributeModifier modifier) {
        return modifier.amount * (amplifier + 1);
    }

    /** Puts the modifiers on, each with the amount m_7048_ gives. */
    public void m_6385_(LivingEntity entity, AttributeMap map, int amplifier) {
        modifiers.forEach((attribute, m) -> {
            AttributeInstance instance = map.get(attribute);
            if (instance != null) instance.addModifier(new AttributeModifier(m.id, m_7048_(amplifier, m), m.operation));
        });
    }

    public void m_6386_(LivingEntity entity, AttributeMap map, int amplifier) {
        modifiers.forEach((attribute, m) -> {
            AttributeInstance instance = map.get(attribute);
            if (instance != null) instance.removeModifier(m.id);
        });
    }
}
