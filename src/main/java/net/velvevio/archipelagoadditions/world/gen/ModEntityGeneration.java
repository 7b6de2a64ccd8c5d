/*
 * Adds this mod's water creatures to biome spawn lists as each biome loads, choosing them by the
 * biome's dictionary types. Swamps get Grimora, and oceans and rivers that are not snowy get eels
 * and other fish. Each entry is gated by a common config flag and carries a weight and a group
 * size range.
 */
package net.velvevio.archipelagoadditions.world.gen;

import java.util.Set;

import net.velvevio.archipelagoadditions.config.ArchipelagoAdditionsCommonConfigs;
import net.velvevio.archipelagoadditions.entity.ModEntityTypes;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraftforge.common.BiomeDictionary;
import net.minecraftforge.event.world.BiomeLoadingEvent;

public class ModEntityGeneration {
    public static void onBiomeLoading(final BiomeLoadingEvent event) {
        // The event's biome name becomes a key in the biome registry so its dictionary types can
        // be looked up.
        ResourceKey<Biome> key = ResourceKey.m_135785_(Registry.f_122885_, event.getName());
        Set<BiomeDictionary.Type> types = BiomeDictionary.getTypes(key);

        // Grimora spawns here at weight 40 in groups of 3 to 6; a swamp also typed as river may
        // get a second Grimora entry below.
        if (types.contains(BiomeDictionary.Type.SWAMP)) {
            if (!ArchipelagoAdditionsCommonConfigs.DISABLE_GRIMORA_SPAWNING.get()){
                event.getSpawns()
                        .m_48376_(MobCategory.WATER_CREATURE, new MobSpawnSettings.SpawnerData(ModEntityTypes.GRIMORA.get(), 40, 3, 6));
            }
        }

        // Sea slugs and eels weigh 10 each in the ambient list. The giant screaming eel, at weight
        // 1 and single spawns, goes in the separate creature list.
        if (types.contains(BiomeDictionary.Type.OCEAN) && !types.contains(BiomeDictionary.Type.SNOWY)) {
            if (!ArchipelagoAdditionsCommonConfigs.DISABLE_SEA_SLUG_SPAWNING.get()){
                event.getSpawns()
                        .m_48376_(MobCategory.WATER_AMBIENT, new MobSpawnSettings.SpawnerData(ModEntityTypes.SEA_SLUG.get(), 10, 1, 5));
            }
            if (!ArchipelagoAdditionsCommonConfigs.DISABLE_EEL_SPAWNING.get()){
                event.getSpawns()
                        .m_48376_(MobCategory.WATER_AMBIENT, new MobSpawnSettings.SpawnerData(ModEntityTypes.EEL.get(), 10, 1, 1));
            }
            if (!ArchipelagoAdditionsCommonConfigs.DISABLE_GIANT_SCREAMING_EEL_SPAWNING.get()){
                event.getSpawns()
                        .m_48376_(MobCategory.WATER_CREATURE, new MobSpawnSettings.SpawnerData(ModEntityTypes.GIANT_SCREAMING_EEL.get(), 1, 1, 1));
            }
        }

        if (types.contains(BiomeDictionary.Type.RIVER) && !types.contains(BiomeDictionary.Type.SNOWY)) {
            // Eels come at weight 2 here, so a biome typed as both ocean and river gets two eel
            // entries.
            if (!ArchipelagoAdditionsCommonConfigs.DISABLE_EEL_SPAWNING.get()){
                event.getSpawns()
                        .m_48376_(MobCategory.WATER_AMBIENT, new MobSpawnSettings.SpawnerData(ModEntityTypes.EEL.get(), 2, 1, 1));
            }
            if (!ArchipelagoAdditionsCommonConfigs.DISABLE_ICE_TAIL_PIKE_SPAWNING.get()){
                event.getSpawns()
                        .m_48376_(MobCategory.WATER_AMBIENT, new MobSpawnSettings.SpawnerData(ModEntityTypes.ICE_TAIL_PIKE.get(), 5, 1, 5));
            }
            // Unlike the other checks, this flag must be true to add the river Grimora entry.
            if (ArchipelagoAdditionsCommonConfigs.ENABLE_ENHANCED_GRIMORA_TOXIN.get()){
                event.getSpawns()
                        .m_48376_(MobCategory.WATER_CREATURE, new MobSpawnSettings.SpawnerData(ModEntityTypes.GRIMORA.get(), 1, 1, 3));
            }
        }
    }
}
