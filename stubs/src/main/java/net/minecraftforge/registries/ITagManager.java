// Stand-in for Forge's ITagManager (see README): makes tag keys of one registry.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface ITagManager<T> {
    TagKey<T> createTagKey(ResourceLocation location);
}
