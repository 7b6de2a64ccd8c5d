// Stand-in for Forge's IForgeRegistry (see README): entries by id, ids by entry, and tag keys.
package net.minecraftforge.registries;

import java.util.Collection;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<T> {
    /** Null when absent. */
    T getValue(ResourceLocation id);

    /** Null when absent. */
    ResourceLocation getKey(T value);

    Collection<T> getValues();

    ITagManager<T> tags();

    /** Helper: adds an entry (the vanilla classes and RegistryEvent.Register do). */
    void register(ResourceLocation id, T value);
}
