/*
 * Creates tag keys under the mod's namespace for entity types, blocks and items, grouped by
 * registry in nested classes. A key is only a name: creating one reads no data, and which entries
 * it holds is settled when tags load from data.
 */
package net.velvevio.archipelagoadditions.util;

import net.velvevio.archipelagoadditions.ArchipelagoAdditions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * The mod's tags; their contents are the files under data/archipelagoadditions/tags, which other
 * mods' data may add to.
 */
public class ModTags {
    public static class EntityTypes {
        // Filled by the dragon mod's data; this mod's own file lists none.
        public static final TagKey<EntityType<?>> DRAGONS = tag(ForgeRegistries.ENTITIES, "dragons");
        public static final TagKey<EntityType<?>> EELS = tag(ForgeRegistries.ENTITIES, "eels");
        public static final TagKey<EntityType<?>> SMALL_DRAGON = tag(ForgeRegistries.ENTITIES, "small_dragon");
    }

    public static class Blocks {
        public static final TagKey<Block> GUARDED_BY_DRAGON_HUNTERS = tag(ForgeRegistries.BLOCKS, "guarded_by_dragon_hunters");
        public static final TagKey<Block> ICE_TUNNELING_BLOCKS = tag(ForgeRegistries.BLOCKS, "ice_tunneling_blocks");
        public static final TagKey<Block> TUNNELING_BLOCKS = tag(ForgeRegistries.BLOCKS, "tunneling_blocks");
        public static final TagKey<Block> WOOD_SLICING_BLOCKS = tag(ForgeRegistries.BLOCKS, "wood_slicing_blocks");
    }

    public static class Items {
        public static final TagKey<Item> DRAGON_SCALES = tag(ForgeRegistries.ITEMS, "dragon_scales");
    }

    /**
     * Asks the given Forge registry's tag manager for the key, so each nested class gets keys
     * typed to its own registry; the namespace is always the mod's.
     */
    private static <T> TagKey<T> tag(IForgeRegistry<T> registry, String name) {
        return registry.tags().createTagKey(new ResourceLocation(ArchipelagoAdditions.MOD_ID, name));
    }
}
