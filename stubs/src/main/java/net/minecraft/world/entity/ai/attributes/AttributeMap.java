// Stand-in for the game's AttributeMap (see README): the attribute instances of one living entity.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new HashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        supplier.values.forEach((attribute, base) -> instances.put(attribute, new AttributeInstance(attribute, base)));
    }

    /** Stand-in helper: the instance, or null when the entity's type has no such attribute. */
    @Nullable
    public AttributeInstance get(Attribute attribute) {
        return instances.get(attribute);
    }
}
