/*
 * Declares the mod's items in one deferred register, filled both by the fields here and by
 * ModBlocks.registerWithItem, which adds one block item per block it registers. Small helpers
 * build plain, food, armour and fish bucket items; each wraps construction in a supplier, so items
 * are made only when Forge fires the item registry event. Items tied to blocks or entity types
 * call those RegistryObjects inside their suppliers or hand the RegistryObjects over directly, so
 * nothing here needs the other registers to be filled first.
 */
package net.velvevio.archipelagoadditions.item;

import java.util.function.Supplier;

import net.velvevio.archipelagoadditions.ArchipelagoAdditions;
import net.velvevio.archipelagoadditions.block.ModBlocks;
import net.velvevio.archipelagoadditions.entity.ModEntityTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.MobBucketItem;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * ModBlocks adds entries to this same register while it initialises, so block items and the
     * items below are attached to the mod bus together.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, ArchipelagoAdditions.MOD_ID);

    /**
     * Example gives the dragon this item first, and then DRAGON_ROOT_REMEDEY.
     */
    public static final RegistryObject<Item> DRAGON_HEALERS_SATCHEL = simple("dragon_healers_satchel");
    /**
     * The registry id keeps the same spelling as the field, "dragon_root_remedey"; the two must be
     * changed together.
     */
    public static final RegistryObject<Item> DRAGON_ROOT_REMEDEY = simple("dragon_root_remedey");
    public static final RegistryObject<Item> SCAULDRON_VENOM_BOTTLE = simple("scauldron_venom_bottle");
    public static final RegistryObject<Item> SALT = simple("salt");
    public static final RegistryObject<Item> DILUTED_CHANGEWING_ACID = simple("diluted_changewing_acid");
    public static final RegistryObject<Item> DRAGON_NIP = simple("dragon_nip");
    // Damageable, so each brushing wears it down.
    public static final RegistryObject<Item> DRAGON_BRUSH = ITEMS.register("dragon_brush",
            () -> new Item(new Item.Properties().m_41487_(1).m_41503_(64)));
    /**
     * This and the items below up to the spawn egg are plain items made by simple, with default
     * properties.
     */
    public static final RegistryObject<Item> DRAGON_BLOOD_BOTTLE = simple("dragon_blood_bottle");
    public static final RegistryObject<Item> CLAY_POT = simple("clay_pot");
    public static final RegistryObject<Item> RUNE = simple("rune");
    public static final RegistryObject<Item> ARMORWING_SCALES = simple("armorwing_scales");
    public static final RegistryObject<Item> DRAGON_PROOF_METAL_SCRAP = simple("dragon_proof_metal_scrap");
    public static final RegistryObject<Item> DRAGON_PROOF_METAL_INGOT = simple("dragon_proof_metal_ingot");
    /**
     * Only the blue oleander has a block; the red oleander flower is a plain item.
     */
    public static final RegistryObject<Item> RED_OLEANDER_FLOWER = simple("red_oleander_flower");
    // Placing it plants the blue oleander block.
    public static final RegistryObject<Item> BLUE_OLEANDER_FLOWER = ITEMS.register("blue_oleander_flower",
            () -> new BlockItem(ModBlocks.BLUE_OLEANDER.get(), new Item.Properties()));
    public static final RegistryObject<Item> VENOM_GLAND = simple("venom_gland");
    public static final RegistryObject<Item> NADDER_SPINE = simple("nadder_spine");
    public static final RegistryObject<Item> WHISPERING_DEATH_SPINE = simple("whispering_death_spine");
    public static final RegistryObject<Item> RAZORWHIP_SPINE = simple("razorwhip_spine");
    public static final RegistryObject<Item> WOOLLY_HOWL_FUR = simple("woolly_howl_fur");
    public static final RegistryObject<Item> SNOW_WRAITH_TOOTH = simple("snow_wraith_tooth");
    public static final RegistryObject<Item> DRAGON_ROOT = simple("dragon_root");
    public static final RegistryObject<Item> REFINED_DRAGON_ROOT = simple("refined_dragon_root");
    /**
     * Takes the GRIMORA RegistryObject itself rather than its value, so the entity type is looked
     * up only when the egg needs it.
     */
    public static final RegistryObject<Item> GRIMORA_SPAWN_EGG = ITEMS.register("grimora_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntityTypes.GRIMORA, 0x2E4A2E, 0x9BC53D, new Item.Properties()));

    /**
     * The four pieces share the iron material and differ only by the slot they fit.
     */
    public static final RegistryObject<Item> DRAGON_HUNTER_PLATE_HELMET = armor("dragon_hunter_plate_helmet", EquipmentSlot.HEAD);
    public static final RegistryObject<Item> DRAGON_HUNTER_PLATE_CHESTPLATE = armor("dragon_hunter_plate_chestplate", EquipmentSlot.CHEST);
    public static final RegistryObject<Item> DRAGON_HUNTER_PLATE_LEGGINGS = armor("dragon_hunter_plate_leggings", EquipmentSlot.LEGS);
    public static final RegistryObject<Item> DRAGON_HUNTER_PLATE_BOOTS = armor("dragon_hunter_plate_boots", EquipmentSlot.FEET);

    /**
     * Each FoodProperties is built once, when this class initialises; the item made later in the
     * supplier takes that same object.
     */
    public static final RegistryObject<Item> SAGEFRUIT = food("sagefruit",
            new FoodProperties.Builder().m_38760_(4).m_38758_(0.3F).m_38767_());
    public static final RegistryObject<Item> VANAHEIM_FRUIT = food("vanaheim_fruit",
            new FoodProperties.Builder().m_38760_(6).m_38758_(0.6F).m_38767_());
    // The fish count as meat, so a tamed giant screaming eel can be fed with them.
    public static final RegistryObject<Item> EEL = food("eel",
            new FoodProperties.Builder().m_38760_(4).m_38758_(0.3F).m_38757_().m_38767_());
    public static final RegistryObject<Item> ICE_TAIL_PIKE = food("ice_tail_pike",
            new FoodProperties.Builder().m_38760_(3).m_38758_(0.3F).m_38757_().m_38767_());
    public static final RegistryObject<Item> SEA_SLUG = food("sea_slug",
            new FoodProperties.Builder().m_38760_(2).m_38758_(0.2F).m_38757_().m_38767_());

    /**
     * Held to one per stack and given a durability of 465.
     */
    public static final RegistryObject<Item> DRAGON_HUNTER_CROSSBOW = ITEMS.register("dragon_hunter_crossbow",
            () -> new CrossbowItem(new Item.Properties().m_41487_(1).m_41503_(465)));
    /**
     * A plain single-stack item; nothing in this register gives it behaviour of its own.
     */
    public static final RegistryObject<Item> NADDER_SPINE_SPEAR = ITEMS.register("nadder_spine_spear",
            () -> new Item(new Item.Properties().m_41487_(1)));

    /**
     * Each bucket is given the fish's RegistryObject, so the bucket is tied to the matching type
     * from ModEntityTypes.
     */
    public static final RegistryObject<Item> EEL_BUCKET = bucket("eel_bucket", ModEntityTypes.EEL);
    public static final RegistryObject<Item> ICE_TAIL_PIKE_BUCKET = bucket("ice_tail_pike_bucket", ModEntityTypes.ICE_TAIL_PIKE);
    public static final RegistryObject<Item> SEA_SLUG_BUCKET = bucket("sea_slug_bucket", ModEntityTypes.SEA_SLUG);

    /**
     * Default properties, so the item stacks normally and has no durability.
     */
    private static RegistryObject<Item> simple(String name) {
        return ITEMS.register(name, () -> new Item(new Item.Properties()));
    }

    /**
     * Adds the given food properties to otherwise default item properties.
     */
    private static RegistryObject<Item> food(String name, FoodProperties food) {
        return ITEMS.register(name, () -> new Item(new Item.Properties().m_41489_(food)));
    }

    /**
     * Every piece uses the iron armour material, so the set differs from iron armour only in name
     * and look.
     */
    private static RegistryObject<Item> armor(String name, EquipmentSlot slot) {
        return ITEMS.register(name, () -> new ArmorItem(ArmorMaterials.IRON, slot, new Item.Properties()));
    }

    /**
     * The fluid and the sound are passed as suppliers too, so none of them is resolved while the
     * bucket is built.
     */
    private static RegistryObject<Item> bucket(String name, Supplier<? extends EntityType<?>> fish) {
        // Emptying the bucket pours water and lets the fish out, as a vanilla fish bucket does.
        return ITEMS.register(name, () -> new MobBucketItem(fish, () -> Fluids.f_76193_, () -> SoundEvents.f_11782_,
                new Item.Properties().m_41487_(1)));
    }
}
