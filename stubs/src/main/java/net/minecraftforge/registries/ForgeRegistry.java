// Stand-in for Forge's ForgeRegistry (see README): a plain two-way map of ids and entries, in registration order.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class ForgeRegistry<T> implements IForgeRegistry<T> {
    private final String tagFolder;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    /** tagFolder: where this registry's tags live under data/<ns>/tags/, e.g. "blocks". */
    public ForgeRegistry(String tagFolder) {
        this.tagFolder = tagFolder;
    }

    @Override
    public synchronized T getValue(ResourceLocation id) {
        // Absent ids always give null here, even where Forge's registry is defaulted: its blocks
        // and items registries answer air.
        return byId.get(id);
    }

    @Override
    public synchronized ResourceLocation getKey(T value) {
        return byValue.get(value);
    }

    @Override
    public synchronized Collection<T> getValues() {
        return Collections.unmodifiableCollection(byId.values());
    }

    @Override
    public ITagManager<T> tags() {
        return location -> new TagKey<>(tagFolder, location);
    }

    @Override
    public synchronized void register(ResourceLocation id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id);
        if (byValue.containsKey(value)) throw new IllegalStateException("Registered twice: " + value + " as " + id);
        byId.put(id, value);
        byValue.put(value, id);
    }
}
