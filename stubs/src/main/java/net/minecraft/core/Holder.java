// Stand-in for the game's Holder (see README): a registered value with its id, for tag checks.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Holder<T> {
    private final ResourceLocation id;
    private final T value;

    public Holder(ResourceLocation id, T value) {
        this.id = id;
        this.value = value;
    }

    public T m_203334_() {
        return value;
    }

    public boolean m_203656_(TagKey<T> tag) {
        return tag.contains(id);
    }
}
