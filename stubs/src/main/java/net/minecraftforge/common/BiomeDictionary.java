// Stand-in for Forge's BiomeDictionary (see README): the types of the game's biomes that the mod's spawns ask about.
package net.minecraftforge.common;

import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public class BiomeDictionary {
    public enum Type { SWAMP, OCEAN, RIVER, SNOWY }

    private static final Map<ResourceKey<Biome>, Set<Type>> TYPES = new LinkedHashMap<>();
    private static final Map<ResourceLocation, ResourceKey<Biome>> BIOMES = new LinkedHashMap<>();

    static {
        addTypes(key("swamp"), Type.SWAMP);
        addTypes(key("ocean"), Type.OCEAN);
        addTypes(key("frozen_ocean"), Type.OCEAN, Type.SNOWY);
        addTypes(key("river"), Type.RIVER);
        addTypes(key("frozen_river"), Type.RIVER, Type.SNOWY);
    }

    private static ResourceKey<Biome> key(String path) {
        ResourceLocation id = new ResourceLocation("minecraft", path);
        ResourceKey<Biome> key = ResourceKey.m_135785_(Registry.f_122885_, id);
        BIOMES.put(id, key);
        return key;
    }

    public static synchronized void addTypes(ResourceKey<Biome> biome, Type... types) {
        TYPES.computeIfAbsent(biome, k -> EnumSet.noneOf(Type.class)).addAll(List.of(types));
    }

    /** Empty for a biome nothing typed. */
    public static synchronized Set<Type> getTypes(ResourceKey<Biome> biome) {
        Set<Type> types = TYPES.get(biome);
        return types == null ? Set.of() : Collections.unmodifiableSet(EnumSet.copyOf(types));
    }

    /** Helper: the ids of the game's biomes known here, in order (the host loads each). */
    public static List<ResourceLocation> biomes() {
        return List.copyOf(BIOMES.keySet());
    }
}
