/*
 * Checks the booted mod as a whole. It reads the public registry fields of seven classes by
 * reflection and resolves each one. It counts the static config values against the leaf entries of
 * the config file written at boot. It also creates eleven entity types, comparing their max health
 * with the config and their starting health with that max. Everything runs against the base
 * fixture's level with the config defaults in place.
 */
package net.velvevio.archipelagoadditions;

import static org.junit.jupiter.api.Assertions.*;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

import net.velvevio.archipelagoadditions.block.ModBlocks;
import net.velvevio.archipelagoadditions.config.ArchipelagoAdditionsCommonConfigs;
import net.velvevio.archipelagoadditions.effect.ModEffects;
import net.velvevio.archipelagoadditions.entity.ModEntityTypes;
import net.velvevio.archipelagoadditions.item.ModItems;
import net.velvevio.archipelagoadditions.sound.ModSounds;
import net.velvevio.archipelagoadditions.villager.ModVillagers;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

/** The mod starts: registries filled, config written, every entity type made with its attributes. */
class StartTest extends ModTestBase {

    @Test
    void theBootedModRegistersEverythingWritesItsConfigAndMakesEveryEntity() throws Exception {
        int objects = 0;
        for (Class<?> registry : new Class<?>[] {ModItems.class, ModBlocks.class, ModEffects.class, ModEntityTypes.class,
                ModSounds.class, ModVillagers.class, ArchipelagoAdditions.class}) {
            for (Field field : registry.getFields()) {
                // Only fields declared as RegistryObject itself count. get(null) reads them as
                // static fields, and each must resolve to an object.
                if (field.getType() == RegistryObject.class) {
                    assertNotNull(((RegistryObject<?>) field.get(null)).get(), field.getName());
                    objects++;
                }
            }
        }
        // More than 60 must be found, so a class whose fields stop being found fails here.
        assertTrue(objects > 60, "registry objects: " + objects);

        int values = 0;
        for (Field field : ArchipelagoAdditionsCommonConfigs.class.getFields()) {
            // isAssignableFrom also counts subtypes of ConfigValue, as long as the field is
            // static.
            if (Modifier.isStatic(field.getModifiers()) && ForgeConfigSpec.ConfigValue.class.isAssignableFrom(field.getType())) values++;
        }
        try (CommentedFileConfig file = CommentedFileConfig.of(CONFIG)) {
            file.load();
            // Each value must match one leaf in the file, no more and no fewer.
            assertEquals(values, leaves(file));
            // A default read back from the file: brushing is not disabled.
            assertEquals(false, file.get(java.util.List.of("Dragon Grooming", "Disable dragon brushing")));
        }

        // Max health comes from the config for each of the eleven types.
        Map<RegistryObject<?>, ForgeConfigSpec.ConfigValue<Double>> health = Map.ofEntries(
                Map.entry(ModEntityTypes.EEL, ArchipelagoAdditionsCommonConfigs.EEL_MAX_HEALTH),
                Map.entry(ModEntityTypes.ICE_TAIL_PIKE, ArchipelagoAdditionsCommonConfigs.ICE_TAIL_PIKE_MAX_HEALTH),
                Map.entry(ModEntityTypes.SEA_SLUG, ArchipelagoAdditionsCommonConfigs.SEA_SLUG_MAX_HEALTH),
                Map.entry(ModEntityTypes.GIANT_SCREAMING_EEL, ArchipelagoAdditionsCommonConfigs.GIANT_SCREAMING_EEL_MAX_HEALTH),
                Map.entry(ModEntityTypes.HUNTER_GIANT_SCREAMING_EEL, ArchipelagoAdditionsCommonConfigs.DRAGON_HUNTER_GIANT_SCREAMING_EEL_MAX_HEALTH),
                Map.entry(ModEntityTypes.GRIMORA, ArchipelagoAdditionsCommonConfigs.GRIMORA_MAX_HEALTH),
                Map.entry(ModEntityTypes.DRAGON_HUNTER, ArchipelagoAdditionsCommonConfigs.DRAGON_HUNTER_MAX_HEALTH),
                Map.entry(ModEntityTypes.DRAGON_HUNTER_DEADEYE, ArchipelagoAdditionsCommonConfigs.DRAGON_HUNTER_DEADEYE_MAX_HEALTH),
                Map.entry(ModEntityTypes.DRAGON_HUNTER_MARKSMAN, ArchipelagoAdditionsCommonConfigs.DRAGON_HUNTER_MARKSMAN_MAX_HEALTH),
                Map.entry(ModEntityTypes.DRAGON_HUNTER_SPEARER, ArchipelagoAdditionsCommonConfigs.DRAGON_HUNTER_SPEARER_MAX_HEALTH),
                Map.entry(ModEntityTypes.DRAGON_HUNTER_TRAPPER, ArchipelagoAdditionsCommonConfigs.DRAGON_HUNTER_TRAPPER_MAX_HEALTH));
        for (var entry : health.entrySet()) {
            var type = (net.minecraft.world.entity.EntityType<?>) entry.getKey().get();
            // The entity is created but not added to the level.
            LivingEntity entity = (LivingEntity) type.m_20615_(level);
            assertEquals(entry.getValue().get(), entity.m_21233_(), 1e-6, type.id().toString());
            // A fresh entity starts at its max health.
            assertEquals(entity.m_21233_(), entity.m_21223_(), 1e-6);
        }
    }

    private static int leaves(UnmodifiableConfig config) {
        int n = 0;
        for (UnmodifiableConfig.Entry entry : config.entrySet()) {
            // Sections are not counted themselves, only their leaves. A section holding two values
            // beside one top-level value gives 3.
            n += entry.getValue() instanceof UnmodifiableConfig section ? leaves(section) : 1;
        }
        return n;
    }
}
