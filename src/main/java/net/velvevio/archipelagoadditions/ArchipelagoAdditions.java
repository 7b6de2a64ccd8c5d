/*
 * Entry point that Forge builds at mod load: its constructor attaches each of the mod's deferred
 * registers (blocks, items, effects, sounds, entity types, villager types, loot modifier
 * serializers) to the mod event bus, registers the common config, and adds three listeners. The
 * registers' suppliers only run when Forge fires the registry events, so the objects they make
 * exist only after this constructor has returned. Entity attributes are filled from config by
 * registerAttributes, network messages are registered during common setup, and spawn entries are
 * added through a game-bus biome listener.
 */
package net.velvevio.archipelagoadditions;

import net.velvevio.archipelagoadditions.block.ModBlocks;
import net.velvevio.archipelagoadditions.config.ArchipelagoAdditionsCommonConfigs;
import net.velvevio.archipelagoadditions.effect.ModEffects;
import net.velvevio.archipelagoadditions.entity.ModEntityTypes;
import net.velvevio.archipelagoadditions.entity.custom.DragonHunterDeadeyeEntity;
import net.velvevio.archipelagoadditions.entity.custom.DragonHunterEntity;
import net.velvevio.archipelagoadditions.entity.custom.DragonHunterMarksmanEntity;
import net.velvevio.archipelagoadditions.entity.custom.DragonHunterSpearerEntity;
import net.velvevio.archipelagoadditions.entity.custom.DragonHunterTrapperEntity;
import net.velvevio.archipelagoadditions.entity.custom.EelEntity;
import net.velvevio.archipelagoadditions.entity.custom.GiantScreamingEelEntity;
import net.velvevio.archipelagoadditions.entity.custom.GrimoraEntity;
import net.velvevio.archipelagoadditions.entity.custom.HunterGiantScreamingEelEntity;
import net.velvevio.archipelagoadditions.entity.custom.IceTailPikeEntity;
import net.velvevio.archipelagoadditions.entity.custom.SeaSlugEntity;
import net.velvevio.archipelagoadditions.event.loot.SagefruitFromLeavesAdditionModifier;
import net.velvevio.archipelagoadditions.item.ModItems;
import net.velvevio.archipelagoadditions.network.ModMessages;
import net.velvevio.archipelagoadditions.sound.ModSounds;
import net.velvevio.archipelagoadditions.villager.ModVillagers;
import net.velvevio.archipelagoadditions.world.gen.ModEntityGeneration;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.GlobalLootModifierSerializer;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(ArchipelagoAdditions.MOD_ID)
public class ArchipelagoAdditions {
    /**
     * The namespace of every register created with it, of each entity type id in ModEntityTypes,
     * and of the data path named below.
     */
    public static final String MOD_ID = "archipelagoadditions";

    /**
     * Private because it is only attached in the constructor; the one serializer it holds is
     * reached through SAGEFRUIT_FROM_LEAVES.
     */
    private static final DeferredRegister<GlobalLootModifierSerializer<?>> LOOT_MODIFIER_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.LOOT_MODIFIER_SERIALIZERS, MOD_ID);
    // Named by the "type" of data/archipelagoadditions/loot_modifiers/sagefruit_from_leaves.json.
    public static final RegistryObject<SagefruitFromLeavesAdditionModifier.Serializer> SAGEFRUIT_FROM_LEAVES =
            LOOT_MODIFIER_SERIALIZERS.register("sagefruit_from_leaves", SagefruitFromLeavesAdditionModifier.Serializer::new);

    /**
     * Runs once, when Forge loads the mod; a register left out of these calls would never have its
     * suppliers run.
     */
    public ArchipelagoAdditions() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Reaching ModBlocks here also starts ModItems, because ModBlocks.registerWithItem adds
        // block items to ModItems.ITEMS while ModBlocks initialises.
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModEffects.MOB_EFFECTS.register(modEventBus);
        ModSounds.SOUND_EVENTS.register(modEventBus);
        ModEntityTypes.ENTITY_TYPES.register(modEventBus);
        ModVillagers.POI_TYPES.register(modEventBus);
        ModVillagers.VILLAGER_PROFESSIONS.register(modEventBus);
        LOOT_MODIFIER_SERIALIZERS.register(modEventBus);

        // A COMMON config, stored under the given file name; the entity stats and bonding buffs
        // are read from it.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ArchipelagoAdditionsCommonConfigs.SPEC, "archipelagoadditions-common.toml");

        // The event class is given explicitly along with priority NORMAL and false for cancelled
        // events, so the listener's type does not have to be worked out from the method reference.
        modEventBus.addListener(EventPriority.NORMAL, false, EntityAttributeCreationEvent.class, ArchipelagoAdditions::registerAttributes);
        // Messages are registered on the main thread, once the registries are filled.
        modEventBus.addListener(EventPriority.NORMAL, false, FMLCommonSetupEvent.class, event -> event.enqueueWork(ModMessages::register));

        // Biome loading is posted on the game bus, not the mod bus, so this listener is added to
        // MinecraftForge.EVENT_BUS.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, BiomeLoadingEvent.class, ModEntityGeneration::onBiomeLoading);
    }

    /**
     * Puts one attribute set for each of the eleven types in ModEntityTypes; a new living type
     * added there needs its own line here, or it is left without attributes. Each setAttributes
     * reads its config values when this event fires.
     */
    private static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(ModEntityTypes.EEL.get(), EelEntity.setAttributes());
        event.put(ModEntityTypes.ICE_TAIL_PIKE.get(), IceTailPikeEntity.setAttributes());
        event.put(ModEntityTypes.SEA_SLUG.get(), SeaSlugEntity.setAttributes());
        event.put(ModEntityTypes.GIANT_SCREAMING_EEL.get(), GiantScreamingEelEntity.setAttributes());
        event.put(ModEntityTypes.HUNTER_GIANT_SCREAMING_EEL.get(), HunterGiantScreamingEelEntity.setAttributes());
        event.put(ModEntityTypes.GRIMORA.get(), GrimoraEntity.setAttributes());
        event.put(ModEntityTypes.DRAGON_HUNTER.get(), DragonHunterEntity.setAttributes());
        event.put(ModEntityTypes.DRAGON_HUNTER_DEADEYE.get(), DragonHunterDeadeyeEntity.setAttributes());
        event.put(ModEntityTypes.DRAGON_HUNTER_MARKSMAN.get(), DragonHunterMarksmanEntity.setAttributes());
        event.put(ModEntityTypes.DRAGON_HUNTER_SPEARER.get(), DragonHunterSpearerEntity.setAttributes());
        event.put(ModEntityTypes.DRAGON_HUNTER_TRAPPER.get(), DragonHunterTrapperEntity.setAttributes());
    }
}
