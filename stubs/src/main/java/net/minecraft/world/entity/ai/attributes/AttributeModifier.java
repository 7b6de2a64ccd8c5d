// Stand-in for the game's AttributeModifier (see README): an amount added to an attribute in one of three ways.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    public final UUID id;
    public final double amount;
    public final Operation operation;

    public AttributeModifier(UUID id, double amount, Operation operation) {
        this.id = id;
        this.amount = amount;
        this.operation = operation;
    }

    public UUID m_22209_() {
        return id;
    }

    public enum Operation {
        ADDITION,
        MULTIPLY_BASE,
        MULTIPLY_TOTAL
    }
}
