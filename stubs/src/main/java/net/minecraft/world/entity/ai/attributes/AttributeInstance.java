// Stand-in for the game's AttributeInstance (see README): one attribute of an entity, its base value and modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
    private final Attribute attribute;
    private final double base;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    AttributeInstance(Attribute attribute, double base) {
        this.attribute = attribute;
        this.base = base;
    }

    /** Stand-in helper: adds the modifier, replacing one with the same id. */
    public void addModifier(AttributeModifier modifier) {
        // A repeated id replaces the modifier here; the game throws instead.
        modifiers.put(modifier.id, modifier);
    }

    public void removeModifier(UUID id) {
        modifiers.remove(id);
    }

    /** Base plus additions, then plus multiples of that sum, then times each total multiplier; kept in range. */
    public double value() {
        double sum = base;
        for (AttributeModifier m : modifiers.values()) {
            if (m.operation == AttributeModifier.Operation.ADDITION) sum += m.amount;
        }
        double value = sum;
        for (AttributeModifier m : modifiers.values()) {
            if (m.operation == AttributeModifier.Operation.MULTIPLY_BASE) value += sum * m.amount;
        }
        for (AttributeModifier m : modifiers.values()) {
            if (m.operation == AttributeModifier.Operation.MULTIPLY_TOTAL) value *= 1.0 + m.amount;
        }
        return attribute.clamp(value);
    }
}
