/*
 * Declares the mod's entity types in one deferred register through a single helper that sets each
 * type's category and size. The generic helper ties each factory's entity class to its
 * RegistryObject, so callers such as Example get a typed result from EEL.get(). Each type here has
 * a matching attribute line in ArchipelagoAdditions.registerAttributes, and ModItems builds its
 * spawn egg and buckets from these RegistryObjects.
 */
package net.velvevio.archipelagoadditions.entity;

import net.velvevio.archipelagoadditions.ArchipelagoAdditions;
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
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntityTypes {
    /**
     * The types are only built when Forge fires the entity type registry event, so get() on these
     * fields fails before that.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITIES, ArchipelagoAdditions.MOD_ID);

    // Water creatures in the categories ModEntityGeneration spawns them under.
    public static final RegistryObject<EntityType<EelEntity>> EEL =
            register("eel", EelEntity::new, MobCategory.WATER_AMBIENT, 0.8F, 0.4F);
    /**
     * The first two numbers are the width and the height, in that order, as register's parameters
     * name them.
     */
    public static final RegistryObject<EntityType<IceTailPikeEntity>> ICE_TAIL_PIKE =
            register("ice_tail_pike", IceTailPikeEntity::new, MobCategory.WATER_AMBIENT, 0.7F, 0.4F);
    public static final RegistryObject<EntityType<SeaSlugEntity>> SEA_SLUG =
            register("sea_slug", SeaSlugEntity::new, MobCategory.WATER_AMBIENT, 0.5F, 0.3F);
    /**
     * The two giant eels share one size and the WATER_CREATURE category, while the three small
     * fish are WATER_AMBIENT, so they fall under different spawn categories.
     */
    public static final RegistryObject<EntityType<GiantScreamingEelEntity>> GIANT_SCREAMING_EEL =
            register("giant_screaming_eel", GiantScreamingEelEntity::new, MobCategory.WATER_CREATURE, 2.5F, 1.2F);
    public static final RegistryObject<EntityType<HunterGiantScreamingEelEntity>> HUNTER_GIANT_SCREAMING_EEL =
            register("hunter_giant_screaming_eel", HunterGiantScreamingEelEntity::new, MobCategory.WATER_CREATURE, 2.5F, 1.2F);
    /**
     * Though small, the grimora is put in WATER_CREATURE beside the giant eels rather than with
     * the small fish.
     */
    public static final RegistryObject<EntityType<GrimoraEntity>> GRIMORA =
            register("grimora", GrimoraEntity::new, MobCategory.WATER_CREATURE, 0.6F, 0.4F);

    // The hunters are illagers, sized as the game's illagers are.
    public static final RegistryObject<EntityType<DragonHunterEntity>> DRAGON_HUNTER =
            register("dragon_hunter", DragonHunterEntity::new, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final RegistryObject<EntityType<DragonHunterDeadeyeEntity>> DRAGON_HUNTER_DEADEYE =
            register("dragon_hunter_deadeye", DragonHunterDeadeyeEntity::new, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final RegistryObject<EntityType<DragonHunterMarksmanEntity>> DRAGON_HUNTER_MARKSMAN =
            register("dragon_hunter_marksman", DragonHunterMarksmanEntity::new, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final RegistryObject<EntityType<DragonHunterSpearerEntity>> DRAGON_HUNTER_SPEARER =
            register("dragon_hunter_spearer", DragonHunterSpearerEntity::new, MobCategory.MONSTER, 0.6F, 1.95F);
    public static final RegistryObject<EntityType<DragonHunterTrapperEntity>> DRAGON_HUNTER_TRAPPER =
            register("dragon_hunter_trapper", DragonHunterTrapperEntity::new, MobCategory.MONSTER, 0.6F, 1.95F);

    /**
     * T links the factory to the returned type, so EelEntity::new yields
     * RegistryObject<EntityType<EelEntity>> and no cast is needed where it is used.
     */
    private static <T extends Entity> RegistryObject<EntityType<T>> register(String name, EntityType.EntityFactory<T> factory,
                                                                            MobCategory category, float width, float height) {
        // The id passed to the last builder call is the full namespaced name, for example "eel"
        // becomes "archipelagoadditions:eel".
        return ENTITY_TYPES.register(name, () -> EntityType.Builder.m_20704_(factory, category).m_20699_(width, height)
                .m_20712_(new ResourceLocation(ArchipelagoAdditions.MOD_ID, name).toString()));
    }
}
