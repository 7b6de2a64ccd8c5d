/*
 * Defines the mod's common settings with Forge's ForgeConfigSpec. One static initializer walks a
 * single shared builder through ten named sections. Each setting gets a description, a key and a
 * default, and the result is frozen into SPEC. Other code reads the current value of a setting
 * through its public ConfigValue handle, while SPEC is what Forge uses to load, validate and write
 * the backing file. Every push, define and pop must reach the builder before build is called, and
 * nothing in this class acts on the values it declares.
 */
package net.velvevio.archipelagoadditions.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Holds only static state, so the settings exist once per game instance. The class is not
 * instantiated anywhere in the shown code, and every field is assigned while the class
 * initializes.
 */
public class ArchipelagoAdditionsCommonConfigs {
    /**
     * The builder that the static block changes step by step. It has a field initializer, and Java
     * runs static initializers in textual order, so it already exists when the static block below
     * starts using it.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Set once, by the last statement of the static block. It describes every key, default,
     * comment and range defined there, and the handles only carry values read from a file after
     * Forge has loaded that file against this spec.
     */
    public static final ForgeConfigSpec SPEC;

    /**
     * Each handle is final and is assigned exactly once in the static block. Its generic type
     * follows the default given to define: false gives Boolean, 25 gives Integer and 10D gives
     * Double. The order of these declarations has no effect on the file; key order and nesting
     * come from the define, push and pop calls.
     */
    public static final ForgeConfigSpec.ConfigValue<Boolean> DISABLE_DRAGON_BLOOD_SCENT;
    public static final ForgeConfigSpec.ConfigValue<Integer> DRAGON_BLOOD_SCENT_DURATION;
    public static final ForgeConfigSpec.ConfigValue<Boolean> DRAGON_BLOOD_SCENT_REMOVABLE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> DISABLE_OLEANDER_LETHALITY;
    public static final ForgeConfigSpec.ConfigValue<Boolean> DISABLE_DRAGON_ROOT;
    public static final ForgeConfigSpec.ConfigValue<Boolean> DISABLE_REFINED_DRAGON_ROOT;
    public static final ForgeConfigSpec.ConfigValue<Boolean> DISABLE_DRAGON_ROOT_CURE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> DISABLE_DRAGON_NIP;
    public static final ForgeConfigSpec.ConfigValue<Boolean> DISABLE_OLEANDER_CURE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> DISABLE_DRAGON_BRUSH;
    public static final ForgeConfigSpec.ConfigValue<Boolean> DISABLE_DRAGON_PROOF_EGG_CRATE;
    /**
     * Typed Float only because its default is written as 0.95F. Like every plain define, it is
     * checked for type but not for range.
     */
    public static final ForgeConfigSpec.ConfigValue<Float> DRAGON_PROOF_EGG_CRATE_CHANCE;
    public static final ForgeConfigSpec.ConfigValue<Integer> DRAGON_PROOF_EGG_CRATE_QUANTITY;
    public static final ForgeConfigSpec.ConfigValue<Boolean> DISABLE_DRAGON_EGG_CRATE_GAMEPLAY;
    public static final ForgeConfigSpec.ConfigValue<Float> DRAGON_EGG_CRATE_GAMEPLAY_CHANCE;
    public static final ForgeConfigSpec.ConfigValue<Integer> DRAGON_EGG_CRATE_GAMEPLAY_QUANTITY;
    /**
     * Signed value whose default is negative (-0.3). No bound is placed on its sign or size.
     */
    public static final ForgeConfigSpec.ConfigValue<Double> DRAGON_ROOT_DESCENT_SPEED;
    /**
     * Holds a count of minutes as entered by the user. No conversion happens here; any scaling is
     * done by the code that reads it.
     */
    public static final ForgeConfigSpec.ConfigValue<Integer> DRAGON_BRUSH_COOLDOWN;
    /**
     * The three Johann flags only switch whole categories of trades on or off. Prices and use
     * counts for those trades have handles of their own further down.
     */
    public static final ForgeConfigSpec.ConfigValue<Boolean> JOHANN_SELLS_EGGS;
    public static final ForgeConfigSpec.ConfigValue<Boolean> JOHANN_SELLS_VIKING_ARTIFACTS;
    public static final ForgeConfigSpec.ConfigValue<Boolean> JOHANN_SELLS_REMEDIES;
    /**
     * Two plain Integer settings with no range, so zero or negative numbers pass validation just
     * as positive ones do.
     */
    public static final ForgeConfigSpec.ConfigValue<Integer> WHISPERING_DEATH_NESTS_PER_CHUNK;
    public static final ForgeConfigSpec.ConfigValue<Integer> WHISPERING_DEATH_NEST_SIZE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> DISABLE_SMALL_DRAGON_PERCHING;
    public static final ForgeConfigSpec.ConfigValue<Boolean> DISABLE_DRAGON_EEL_FEAR;
    /**
     * The Grimora flags are independent booleans. Stage two and stage three progression and
     * hostility each have their own switch, so any combination of them can be configured.
     */
    public static final ForgeConfigSpec.ConfigValue<Boolean> ENABLE_DRAGON_HUNTER_GRIMORA;
    public static final ForgeConfigSpec.ConfigValue<Boolean> DISABLE_GRIMORA_CAPTURE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> DISABLE_GRIMORA_CURE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> DISABLE_GRIMORA_SPAWNING;
    public static final ForgeConfigSpec.ConfigValue<Boolean> DISABLE_GRIMORA_SPREADING;
    public static final ForgeConfigSpec.ConfigValue<Boolean> DISABLE_GRIMORA_TOXIN;
    public static final ForgeConfigSpec.ConfigValue<Boolean> ENABLE_ENHANCED_GRIMORA_TOXIN;
    public static final ForgeConfigSpec.ConfigValue<Boolean> ALLOW_GRIMORA_TO_PROGRESS_TO_STAGE_TWO;
    public static final ForgeConfigSpec.ConfigValue<Boolean> ALLOW_GRIMORA_TO_PROGRESS_TO_STAGE_THREE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> ENABLE_GRIMORA_HOSTILITY_AT_STAGE_TWO;
    public static final ForgeConfigSpec.ConfigValue<Boolean> ENABLE_GRIMORA_HOSTILITY_AT_STAGE_THREE;
    /**
     * Grimora stat handles, read as Double. Their units are given in the description passed to
     * comment in the static block.
     */
    public static final ForgeConfigSpec.ConfigValue<Double> GRIMORA_MAX_HEALTH;
    public static final ForgeConfigSpec.ConfigValue<Double> GRIMORA_ATTACK_DAMAGE;
    public static final ForgeConfigSpec.ConfigValue<Double> GRIMORA_FLYING_SPEED;
    public static final ForgeConfigSpec.ConfigValue<Double> GRIMORA_MOVEMENT_SPEED;
    public static final ForgeConfigSpec.ConfigValue<Double> GRIMORA_FOLLOW_RANGE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> GRIMORA_CAN_OPEN_DOORS;
    public static final ForgeConfigSpec.ConfigValue<Integer> GRIMORA_INFESTATION_SPAWN_COUNT;
    /**
     * Defined with plain define, unlike the price handles that follow. Any integer passes
     * validation, and the "at least 1" in its description is not enforced by the spec.
     */
    public static final ForgeConfigSpec.ConfigValue<Integer> EGG_TRADE_USES;
    /**
     * The four egg tiers and the two other price handles after them are created with
     * defineInRange. A value outside 1 to 64 fails validation when Forge loads the file.
     */
    public static final ForgeConfigSpec.ConfigValue<Integer> COMMON_DRAGON_EGG_BASE_PRICE;
    public static final ForgeConfigSpec.ConfigValue<Integer> UNCOMMON_DRAGON_EGG_BASE_PRICE;
    public static final ForgeConfigSpec.ConfigValue<Integer> RARE_DRAGON_EGG_BASE_PRICE;
    public static final ForgeConfigSpec.ConfigValue<Integer> LEGENDARY_DRAGON_EGG_BASE_PRICE;
    public static final ForgeConfigSpec.ConfigValue<Integer> VIKING_ARTIFACT_BASE_PRICE;
    public static final ForgeConfigSpec.ConfigValue<Integer> REMEDY_BASE_PRICE;
    /**
     * Johann's stats are Double handles grouped with his trade settings in the Johann section.
     */
    public static final ForgeConfigSpec.ConfigValue<Double> JOHANN_MAX_HEALTH;
    public static final ForgeConfigSpec.ConfigValue<Double> JOHANN_MOVEMENT_SPEED;
    public static final ForgeConfigSpec.ConfigValue<Double> JOHANN_FOLLOW_RANGE;
    /**
     * The brush bonding switch and its three buff amounts are defined together in the Dragon
     * Grooming section. The buffs are read as Double amounts.
     */
    public static final ForgeConfigSpec.ConfigValue<Boolean> ENABLE_BRUSH_BONDING;
    public static final ForgeConfigSpec.ConfigValue<Double> BONDING_HEALTH_BUFF;
    public static final ForgeConfigSpec.ConfigValue<Double> BONDING_ARMOUR_BUFF;
    public static final ForgeConfigSpec.ConfigValue<Double> BONDING_DAMAGE_BUFF;
    /**
     * One disable switch plus six force flags. Because they are separate booleans, more than one
     * force flag can be true at the same time.
     */
    public static final ForgeConfigSpec.ConfigValue<Boolean> DISABLE_SEASONAL_BUNDLE;
    public static final ForgeConfigSpec.ConfigValue<Boolean> FORCE_YULE_SEASON;
    public static final ForgeConfigSpec.ConfigValue<Boolean> FORCE_THAWFEST_SEASON;
    public static final ForgeConfigSpec.ConfigValue<Boolean> FORCE_MIDSOMMAR_SEASON;
    public static final ForgeConfigSpec.ConfigValue<Boolean> FORCE_BORK_WEEK_SEASON;
    public static final ForgeConfigSpec.ConfigValue<Boolean> FORCE_DREADFALL_SEASON;
    public static final ForgeConfigSpec.ConfigValue<Boolean> FORCE_SNOGGLETOG_SEASON;
    /**
     * Aquatic creature stats. The plain giant eel has no armor handle, while its dragon hunter
     * variant has one.
     */
    public static final ForgeConfigSpec.ConfigValue<Double> GIANT_SCREAMING_EEL_MAX_HEALTH;
    public static final ForgeConfigSpec.ConfigValue<Double> GIANT_SCREAMING_EEL_ATTACK_DAMAGE;
    public static final ForgeConfigSpec.ConfigValue<Double> GIANT_SCREAMING_EEL_MOVEMENT_SPEED;
    public static final ForgeConfigSpec.ConfigValue<Double> GIANT_SCREAMING_EEL_FOLLOW_RANGE;
    public static final ForgeConfigSpec.ConfigValue<Double> DRAGON_HUNTER_GIANT_SCREAMING_EEL_MAX_HEALTH;
    public static final ForgeConfigSpec.ConfigValue<Double> DRAGON_HUNTER_GIANT_SCREAMING_EEL_ARMOR;
    public static final ForgeConfigSpec.ConfigValue<Double> DRAGON_HUNTER_GIANT_SCREAMING_EEL_ATTACK_DAMAGE;
    public static final ForgeConfigSpec.ConfigValue<Double> DRAGON_HUNTER_GIANT_SCREAMING_EEL_MOVEMENT_SPEED;
    public static final ForgeConfigSpec.ConfigValue<Double> DRAGON_HUNTER_GIANT_SCREAMING_EEL_FOLLOW_RANGE;
    public static final ForgeConfigSpec.ConfigValue<Double> EEL_MAX_HEALTH;
    public static final ForgeConfigSpec.ConfigValue<Double> EEL_ATTACK_DAMAGE;
    public static final ForgeConfigSpec.ConfigValue<Double> EEL_MOVEMENT_SPEED;
    public static final ForgeConfigSpec.ConfigValue<Double> EEL_FOLLOW_RANGE;
    public static final ForgeConfigSpec.ConfigValue<Double> SEA_SLUG_MAX_HEALTH;
    public static final ForgeConfigSpec.ConfigValue<Double> SEA_SLUG_MOVEMENT_SPEED;
    public static final ForgeConfigSpec.ConfigValue<Double> ICE_TAIL_PIKE_MAX_HEALTH;
    public static final ForgeConfigSpec.ConfigValue<Double> ICE_TAIL_PIKE_MOVEMENT_SPEED;
    public static final ForgeConfigSpec.ConfigValue<Boolean> DISABLE_EEL_SPAWNING;
    public static final ForgeConfigSpec.ConfigValue<Boolean> DISABLE_GIANT_SCREAMING_EEL_SPAWNING;
    public static final ForgeConfigSpec.ConfigValue<Boolean> DISABLE_ICE_TAIL_PIKE_SPAWNING;
    public static final ForgeConfigSpec.ConfigValue<Boolean> DISABLE_SEA_SLUG_SPAWNING;
    /**
     * Per-type stats for the dragon hunter variants. Not every type has every stat: the trapper
     * has no armor or attack damage, and the marksman and deadeye have no armor.
     */
    public static final ForgeConfigSpec.ConfigValue<Double> DRAGON_HUNTER_CHIEFTESS_MAX_HEALTH;
    public static final ForgeConfigSpec.ConfigValue<Double> DRAGON_HUNTER_CHIEFTESS_ARMOR;
    public static final ForgeConfigSpec.ConfigValue<Double> DRAGON_HUNTER_CHIEFTESS_ATTACK_DAMAGE;
    public static final ForgeConfigSpec.ConfigValue<Double> DRAGON_HUNTER_CHIEFTESS_MOVEMENT_SPEED;
    public static final ForgeConfigSpec.ConfigValue<Double> DRAGON_HUNTER_CHIEFTESS_FOLLOW_RANGE;
    public static final ForgeConfigSpec.ConfigValue<Double> DRAGON_HUNTER_CHIEF_MAX_HEALTH;
    public static final ForgeConfigSpec.ConfigValue<Double> DRAGON_HUNTER_CHIEF_ARMOR;
    public static final ForgeConfigSpec.ConfigValue<Double> DRAGON_HUNTER_CHIEF_ATTACK_DAMAGE;
    public static final ForgeConfigSpec.ConfigValue<Double> DRAGON_HUNTER_CHIEF_MOVEMENT_SPEED;
    public static final ForgeConfigSpec.ConfigValue<Double> DRAGON_HUNTER_CHIEF_FOLLOW_RANGE;
    public static final ForgeConfigSpec.ConfigValue<Double> DRAGON_HUNTER_MAX_HEALTH;
    public static final ForgeConfigSpec.ConfigValue<Double> DRAGON_HUNTER_ARMOR;
    public static final ForgeConfigSpec.ConfigValue<Double> DRAGON_HUNTER_ATTACK_DAMAGE;
    public static final ForgeConfigSpec.ConfigValue<Double> DRAGON_HUNTER_MOVEMENT_SPEED;
    public static final ForgeConfigSpec.ConfigValue<Double> DRAGON_HUNTER_FOLLOW_RANGE;
    public static final ForgeConfigSpec.ConfigValue<Double> DRAGON_HUNTER_SPEARER_MAX_HEALTH;
    public static final ForgeConfigSpec.ConfigValue<Double> DRAGON_HUNTER_SPEARER_ARMOR;
    public static final ForgeConfigSpec.ConfigValue<Double> DRAGON_HUNTER_SPEARER_ATTACK_DAMAGE;
    public static final ForgeConfigSpec.ConfigValue<Double> DRAGON_HUNTER_SPEARER_MOVEMENT_SPEED;
    public static final ForgeConfigSpec.ConfigValue<Double> DRAGON_HUNTER_SPEARER_FOLLOW_RANGE;
    public static final ForgeConfigSpec.ConfigValue<Double> DRAGON_HUNTER_TRAPPER_MAX_HEALTH;
    public static final ForgeConfigSpec.ConfigValue<Double> DRAGON_HUNTER_TRAPPER_MOVEMENT_SPEED;
    public static final ForgeConfigSpec.ConfigValue<Double> DRAGON_HUNTER_TRAPPER_FOLLOW_RANGE;
    public static final ForgeConfigSpec.ConfigValue<Double> DRAGON_HUNTER_MARKSMAN_MAX_HEALTH;
    public static final ForgeConfigSpec.ConfigValue<Double> DRAGON_HUNTER_MARKSMAN_ATTACK_DAMAGE;
    public static final ForgeConfigSpec.ConfigValue<Double> DRAGON_HUNTER_MARKSMAN_MOVEMENT_SPEED;
    public static final ForgeConfigSpec.ConfigValue<Double> DRAGON_HUNTER_MARKSMAN_FOLLOW_RANGE;
    public static final ForgeConfigSpec.ConfigValue<Double> DRAGON_HUNTER_DEADEYE_MAX_HEALTH;
    public static final ForgeConfigSpec.ConfigValue<Double> DRAGON_HUNTER_DEADEYE_ATTACK_DAMAGE;
    public static final ForgeConfigSpec.ConfigValue<Double> DRAGON_HUNTER_DEADEYE_MOVEMENT_SPEED;
    public static final ForgeConfigSpec.ConfigValue<Double> DRAGON_HUNTER_DEADEYE_FOLLOW_RANGE;



    static {
        // Opens a section whose name becomes a table in the file. Every key defined until the
        // matching pop is nested under it, so each value's full path is the section name followed
        // by its key.
        BUILDER.push("Dragon Grooming");
        // Calling comment attaches its text to the next define only, and define returns the handle
        // kept in the field. The file stores the key string, not the field name. Renaming a key
        // therefore drops what users saved under the old key, and Forge fills the new key with its
        // default on load.
        DISABLE_DRAGON_BRUSH = BUILDER
                .comment("Disable Dragon Brushing?")
                .define("Disable dragon brushing", false);
        // Defined right after the brush switch and before the cooldown and buff amounts it
        // governs. That order only affects how the entries are laid out in the file.
        ENABLE_BRUSH_BONDING = BUILDER
                .comment("Enable bonding effect from brushing?")
                .define("Enable brush bonding",true);
        // Stored as minutes. If the reader converts to game ticks at the standard 20 per second,
        // the default of 30 becomes 30 × 60 × 20 = 36000 ticks.
        DRAGON_BRUSH_COOLDOWN = BUILDER
                .comment("Dragon Brush cooldown in minutes")
                .define("Dragon Brush Cooldown (Minutes)", 30);
        // Default 10 with no unit stated. The armour and damage buffs that follow default to 2
        // each.
        BONDING_HEALTH_BUFF = BUILDER
                .comment("Health buff from bonding effect")
                .define("Bonding health buff", 10D);
        BONDING_ARMOUR_BUFF = BUILDER
                .comment("Armour buff from bonding effect")
                .define("Bonding armour buff", 2D);
        BONDING_DAMAGE_BUFF = BUILDER
                .comment("Damage buff from bonding effect")
                .define("Bonding damage buff", 2D);
        // The last key of the grooming section. Any new grooming key has to be defined before the
        // pop that follows, or it will land in the file's top level.
        DISABLE_DRAGON_NIP = BUILDER
                .comment("Disable Dragon Nip?")
                .define("Disable dragon nip", false);
        // Closes the grooming section so the next push starts a new top-level table rather than
        // one nested inside it.
        BUILDER.pop();

        // Two behaviour switches. Both default to false, so the behaviours they describe stay on
        // unless a user turns them off.
        BUILDER.push("Dragon Behaviour");
        DISABLE_SMALL_DRAGON_PERCHING = BUILDER
                .comment("Disable small dragons perching on Beds & Perches?")
                .define("Disable small dragon block perching", false);
        DISABLE_DRAGON_EEL_FEAR = BUILDER
                .comment("Disable dragons being afraid of Eels? (Currently just Small Dragons)")
                .define("Disable (small) dragon eel fear", false);
        BUILDER.pop();

        // Section names can contain spaces; Forge quotes such keys when it writes the file.
        BUILDER.push("Dragon Egg Crates from Vanilla Gameplay");
        // The single switch named after piglin trades, fishing and buried treasure. The chance and
        // quantity that follow describe the same sources.
        DISABLE_DRAGON_EGG_CRATE_GAMEPLAY = BUILDER
                .comment("Disable Dragon Egg Crates from Piglin Trades, Fishing & Buried Treasure?")
                .define("Disable dragon egg crates", false);
        // The key string itself includes the text "(Base Value = 5% Chance)". That text is part of
        // the key, so editing it counts as renaming the setting.
        DRAGON_EGG_CRATE_GAMEPLAY_CHANCE = BUILDER
                .comment("Chance of getting Dragon Egg Crates from Piglin Trades & Fishing")
                .define("Dragon Egg Crate Drop Chance (Base Value = 5% Chance)", 0.95F);
        // Plain Integer with default 1 and no range check.
        DRAGON_EGG_CRATE_GAMEPLAY_QUANTITY = BUILDER
                .comment("How many Dragon Egg Crates from Piglin Trades, Fishing & Buried Treasure??")
                .define("Number of Dragon Egg Crates", 1);
        BUILDER.pop();

        // Collects the scent effect, the Grimora summoning switch, the dragon proof crate drops
        // and the per-type hunter stats under one table.
        BUILDER.push("Dragon Hunters");
        DISABLE_DRAGON_BLOOD_SCENT = BUILDER
                .comment("Disable Dragon Blood Scent Effect?")
                .define("Disable Dragon Blood Scent Effect",false);
        // Minutes again. At 20 ticks per second, the default of 25 corresponds to 25 × 60 × 20 =
        // 30000 ticks if the reader converts it.
        DRAGON_BLOOD_SCENT_DURATION = BUILDER
                .comment("Duration of Dragon Blood Scent effect (in minutes).")
                .define("Duration of Dragon Blood Scent effect", 25);
        // Defaults to false, and its key is the only one in this section written in lower case.
        DRAGON_BLOOD_SCENT_REMOVABLE = BUILDER
                .comment("Allow milk to remove Dragon Blood Scent effect?")
                .define("dragon blood scent removable",false);

        // Defaults to false, so Grimora summoning is off unless a user enables it.
        ENABLE_DRAGON_HUNTER_GRIMORA = BUILDER
                .comment("Enable Evokers summoning Grimora?")
                .define("Enable Grimora summoning",false);
        DISABLE_DRAGON_PROOF_EGG_CRATE = BUILDER
                .comment("Disable Dragon Hunters dropping Dragon Proof Egg Crates?")
                .define("Disable dragon proof egg crates",false);
        // Float, default 0.95F, with the same "(Base Value = 5% Chance)" text inside the key as
        // the gameplay crate chance.
        DRAGON_PROOF_EGG_CRATE_CHANCE = BUILDER
                .comment("Chance of Dragon Proof Egg Crates dropping from Dragon hunters")
                .define("Dragon Proof Egg Crate Drop Chance (Base Value = 5% Chance)",0.95F);
        DRAGON_PROOF_EGG_CRATE_QUANTITY = BUILDER
                .comment("How many Dragon Proof Egg Crates drop from Dragon hunters?")
                .define("Number of Dragon Proof Egg Crates",1);
        // The unit stated in its description is half hearts, so the default of 200 is 100 hearts,
        // against 150 for the chief and 40 for the plain hunter, spearer, marksman and trapper.
        DRAGON_HUNTER_CHIEFTESS_MAX_HEALTH = BUILDER
                .comment("Dragon Hunter Chieftess max health (in half hearts)")
                .define("Dragon Hunter Chieftess max health", 200D);
        // The unit stated is half icons, so 14 shows as 7 full armor icons. The chief defaults to
        // 10 and the spearer and plain hunter to 6.
        DRAGON_HUNTER_CHIEFTESS_ARMOR = BUILDER
                .comment("Dragon Hunter armor (in half icons)")
                .define("Dragon Hunter Chieftess armor", 14D);
        DRAGON_HUNTER_CHIEFTESS_ATTACK_DAMAGE = BUILDER
                .comment("Dragon Hunter Chieftess attack damage (in half hearts)")
                .define("Dragon Hunter Chieftess attack damage", 8D);
        DRAGON_HUNTER_CHIEFTESS_MOVEMENT_SPEED = BUILDER
                .comment("Dragon Hunter Chieftess movement speed")
                .define("Dragon Hunter Chieftess movement speed", 0.35D);
        DRAGON_HUNTER_CHIEFTESS_FOLLOW_RANGE = BUILDER
                .comment("Dragon Hunter Chieftess follow range (in blocks)")
                .define("Dragon Hunter Chieftess follow range", 18D);
        DRAGON_HUNTER_CHIEF_MAX_HEALTH = BUILDER
                .comment("Dragon Hunter Chief max health (in half hearts)")
                .define("Dragon Hunter Chief max health", 150D);
        DRAGON_HUNTER_CHIEF_ARMOR = BUILDER
                .comment("Dragon Hunter armor (in half icons)")
                .define("Dragon Hunter Chief armor", 10D);
        DRAGON_HUNTER_CHIEF_ATTACK_DAMAGE = BUILDER
                .comment("Dragon Hunter Chief attack damage (in half hearts)")
                .define("Dragon Hunter Chief attack damage", 8D);
        DRAGON_HUNTER_CHIEF_MOVEMENT_SPEED = BUILDER
                .comment("Dragon Hunter Chief movement speed")
                .define("Dragon Hunter Chief movement speed", 0.35D);
        DRAGON_HUNTER_CHIEF_FOLLOW_RANGE = BUILDER
                .comment("Dragon Hunter Chief follow range (in blocks)")
                .define("Dragon Hunter Chief follow range", 18D);
        // The spearer's defaults match the plain hunter's health (40) and armor (6). Its speed is
        // higher (0.4 against 0.35) and its attack damage is 5.
        DRAGON_HUNTER_SPEARER_MAX_HEALTH = BUILDER
                .comment("Dragon Hunter Spearer max health (in half hearts)")
                .define("Dragon Hunter Spearer max health", 40D);
        DRAGON_HUNTER_SPEARER_ARMOR = BUILDER
                .comment("Dragon Hunter Spearer armor (in half icons)")
                .define("Dragon Hunter Spearer armor", 6D);
        DRAGON_HUNTER_SPEARER_ATTACK_DAMAGE = BUILDER
                .comment("Dragon Hunter Spearer attack damage (in half hearts)")
                .define("Dragon Hunter Spearer attack damage", 5D);
        DRAGON_HUNTER_SPEARER_MOVEMENT_SPEED = BUILDER
                .comment("Dragon Hunter Spearer movement speed")
                .define("Dragon Hunter Spearer movement speed", 0.4D);
        DRAGON_HUNTER_SPEARER_FOLLOW_RANGE = BUILDER
                .comment("Dragon Hunter Spearer follow range (in blocks)")
                .define("Dragon Hunter Spearer follow range", 18D);
        // Plain hunter entries. The keys carry no type word, so "Dragon Hunter armor" is a
        // different key from the chieftess and chief armor keys, even though their descriptions
        // share that wording.
        DRAGON_HUNTER_MAX_HEALTH = BUILDER
                .comment("Dragon Hunter max health (in half hearts)")
                .define("Dragon Hunter max health", 40D);
        DRAGON_HUNTER_ARMOR = BUILDER
                .comment("Dragon Hunter armor (in half icons)")
                .define("Dragon Hunter armor", 6D);
        // Its default is -2. Every Double defined here uses define without a range, so negative
        // values are accepted for all of them.
        DRAGON_HUNTER_ATTACK_DAMAGE = BUILDER
                .comment("Dragon Hunter attack damage (in half hearts)")
                .define("Dragon Hunter attack damage", -2D);
        DRAGON_HUNTER_MOVEMENT_SPEED = BUILDER
                .comment("Dragon Hunter movement speed")
                .define("Dragon Hunter movement speed", 0.35D);
        DRAGON_HUNTER_FOLLOW_RANGE = BUILDER
                .comment("Dragon Hunter follow range (in blocks)")
                .define("Dragon Hunter follow range", 16D);
        DRAGON_HUNTER_MARKSMAN_MAX_HEALTH = BUILDER
                .comment("Dragon Hunter Marksman max health (in half hearts)")
                .define("Dragon Hunter Marksman max health", 40D);
        DRAGON_HUNTER_MARKSMAN_ATTACK_DAMAGE = BUILDER
                .comment("Dragon Hunter Marksman attack damage (in half hearts)")
                .define("Dragon Hunter Marksman attack damage", 5D);
        DRAGON_HUNTER_MARKSMAN_MOVEMENT_SPEED = BUILDER
                .comment("Dragon Hunter Marksman movement speed")
                .define("Dragon Hunter Marksman movement speed", 0.35D);
        // The ranged types get longer follow ranges than the melee ones: 32 blocks for the
        // marksman and 48 for the deadeye, against 16 to 18 for the rest.
        DRAGON_HUNTER_MARKSMAN_FOLLOW_RANGE = BUILDER
                .comment("Dragon Hunter Marksman follow range (in blocks)")
                .define("Dragon Hunter Marksman follow range", 32D);
        DRAGON_HUNTER_DEADEYE_MAX_HEALTH = BUILDER
                .comment("Dragon Hunter Deadeye max health (in half hearts)")
                .define("Dragon Hunter Deadeye max health", 30D);
        DRAGON_HUNTER_DEADEYE_ATTACK_DAMAGE = BUILDER
                .comment("Dragon Hunter Deadeye attack damage (in half hearts)")
                .define("Dragon Hunter Deadeye attack damage", 5D);
        DRAGON_HUNTER_DEADEYE_MOVEMENT_SPEED = BUILDER
                .comment("Dragon Hunter Deadeye movement speed")
                .define("Dragon Hunter Deadeye movement speed", 0.35D);
        DRAGON_HUNTER_DEADEYE_FOLLOW_RANGE = BUILDER
                .comment("Dragon Hunter Deadeye follow range (in blocks)")
                .define("Dragon Hunter Deadeye follow range", 48D);
        // The trapper gets only health, speed and follow range. Its speed default of 0.5 is the
        // highest in this section.
        DRAGON_HUNTER_TRAPPER_MAX_HEALTH = BUILDER
                .comment("Dragon Hunter Trapper max health (in half hearts)")
                .define("Dragon Hunter Trapper max health", 40D);
        DRAGON_HUNTER_TRAPPER_MOVEMENT_SPEED = BUILDER
                .comment("Dragon Hunter Trapper movement speed")
                .define("Dragon Hunter Trapper movement speed", 0.5D);
        DRAGON_HUNTER_TRAPPER_FOLLOW_RANGE = BUILDER
                .comment("Dragon Hunter Trapper follow range (in blocks)")
                .define("Dragon Hunter Trapper follow range", 16D);
        // Closes the dragon hunter section. All sixteen settings defined since its push belong to
        // it.
        BUILDER.pop();

        // Toxin switches. All of them default to false, so every toxin effect and cure starts
        // enabled.
        BUILDER.push("Dragon Toxins");
        DISABLE_OLEANDER_LETHALITY = BUILDER
                .comment("Disable blue oleander lethality?")
                .define("Disable oleander lethality",false);
        DISABLE_DRAGON_ROOT = BUILDER
                .comment("Disable dragon root hostility?")
                .define("Disable dragon root",false);
        DISABLE_REFINED_DRAGON_ROOT = BUILDER
                .comment("Disable refined dragon root effects?")
                .define("Disable refined dragon root",false);
        // Kept beside the refined dragon root switch, which it accompanies. The default is -0.3
        // and the key ends in a question mark, which is part of the key text.
        DRAGON_ROOT_DESCENT_SPEED = BUILDER
                .comment("Refined dragon root Dragon Descent speed?")
                .define("Dragon Descent Speed?", -0.3D);
        DISABLE_DRAGON_ROOT_CURE = BUILDER
                .comment("Disable use of the Dragon Root Remedy?")
                .define("Disable dragon root curability", false);
        DISABLE_OLEANDER_CURE = BUILDER
                .comment("Disable use of Scauldron Venom?")
                .define("Disable oleander curability",false);
        BUILDER.pop();

        // Grimora settings. Toxin, spawning, spreading, cure and capture switches come first, then
        // stage controls, then stats.
        BUILDER.push("Grimora");
        DISABLE_GRIMORA_TOXIN = BUILDER
                .comment("Disable Grimora Toxin?")
                .define("Disable Grimora Toxin?", false);
        DISABLE_GRIMORA_SPAWNING = BUILDER
                .comment("Disable Grimora from Spawning?")
                .define("Disable Grimora from Spawning in Swamps?",false);
        // Its description ties it to stage 3 infection, which only applies when progression to
        // stage three below is allowed.
        DISABLE_GRIMORA_SPREADING = BUILDER
                .comment("Disable stage 3 Grimora infection from spreading?")
                .define("Disable Stage 3 Grimora Infection Spreading?", false);
        DISABLE_GRIMORA_CURE = BUILDER
                .comment("Disable use of Salt?")
                .define("Disable Grimora curability", false);
        DISABLE_GRIMORA_CAPTURE = BUILDER
                .comment("Disable Grimora's from being captured?")
                .define("Disable Grimora capturing", false);
        // Defaults to false. Its key is a full sentence containing a colon, and the whole string
        // must stay unchanged for saved values to keep loading.
        ENABLE_ENHANCED_GRIMORA_TOXIN = BUILDER
                .comment("Enable Grimora Toxin to be incurable at Stage 3 (Infection) & only curable with Diluted Changewing Acid?")
                .define("Enable Grimora Outbreak: Incurable Grimora Stage 3 Infection & Diluted Changewing Acid remedy for Stage 1 & 2?", false);
        // The two progression switches both default to true, so the toxin can reach stage three
        // unless one of them is turned off.
        ALLOW_GRIMORA_TO_PROGRESS_TO_STAGE_TWO = BUILDER
                .comment("Allow Grimora Toxin to progress to stage 2 (aggression)?")
                .define("Allow stage two grimora", true);
        ALLOW_GRIMORA_TO_PROGRESS_TO_STAGE_THREE = BUILDER
                .comment("Allow Grimora Toxin to progress to stage 3 (spreading)?")
                .define("Allow stage three grimora", true);
        // The hostility switches are separate from the progression switches, so a stage can be
        // reachable but non-hostile.
        ENABLE_GRIMORA_HOSTILITY_AT_STAGE_TWO = BUILDER
                .comment("Enable Grimora hostility at stage 2?")
                .define("Enable stage two grimora hostility", true);
        ENABLE_GRIMORA_HOSTILITY_AT_STAGE_THREE = BUILDER
                .comment("Enable Grimora hostility at stage 3?")
                .define("Enable stage three grimora hostility", true);
        // Plain Integer with default 1 and no range check.
        GRIMORA_INFESTATION_SPAWN_COUNT = BUILDER
                .comment("How many Grimora Spawn from stage 3 infested Dragons?")
                .define("Number of Grimora spawning from Infested Dragons",1);
        // Two half hearts, which is one heart, with attack damage of one half heart below.
        GRIMORA_MAX_HEALTH = BUILDER
                .comment("Grimora max health (in half hearts)")
                .define("Grimora max health", 2D);
        GRIMORA_ATTACK_DAMAGE = BUILDER
                .comment("Grimora attack damage (in half hearts)")
                .define("Grimora attack damage", 1D);
        GRIMORA_MOVEMENT_SPEED = BUILDER
                .comment("Grimora movement speed")
                .define("Grimora movement speed", 0.3D);
        // The only flying speed in this file. Its default of 0.8 is well above the 0.3 walking
        // speed defined just before it.
        GRIMORA_FLYING_SPEED = BUILDER
                .comment("Grimora flying speed")
                .define("Grimora flying speed", 0.8D);
        GRIMORA_FOLLOW_RANGE = BUILDER
                .comment("Grimora follow range (in blocks)")
                .define("Grimora follow range", 24D);
        // Defaults to false, like the other Grimora capability switches.
        GRIMORA_CAN_OPEN_DOORS = BUILDER
                .comment("Allow Grimora to open doors?")
                .define("Grimora can open doors",false);
        BUILDER.pop();

        // Five creature groups share this table: giant screaming eel, dragon hunter giant
        // screaming eel, eel, ice tail pike and sea slug. Only the eel types get attack damage and
        // follow range.
        BUILDER.push("Aquatic Creatures");
        DISABLE_GIANT_SCREAMING_EEL_SPAWNING = BUILDER
                .comment("Disable Giant Screaming Eels from Spawning?")
                .define("Disable Giant Screaming Eels from Spawning?", false);
        GIANT_SCREAMING_EEL_MAX_HEALTH = BUILDER
                .comment("Giant Screaming Eel max health (in half hearts)")
                .define("Giant Screaming Eel max health", 30D);
        GIANT_SCREAMING_EEL_ATTACK_DAMAGE = BUILDER
                .comment("Giant Screaming Eel attack damage (in half hearts)")
                .define("Giant Screaming Eel attack damage", 10D);
        GIANT_SCREAMING_EEL_MOVEMENT_SPEED = BUILDER
                .comment("Giant Screaming Eel movement speed")
                .define("Giant Screaming Eel movement speed", 0.2D);
        GIANT_SCREAMING_EEL_FOLLOW_RANGE = BUILDER
                .comment("Giant Screaming Eel follow range (in blocks)")
                .define("Giant Screaming Eel follow range", 16D);

        // Same defaults as the plain giant eel for health, damage, speed and range. It adds an
        // armor entry of 10 half icons, which is 5 icons.
        DRAGON_HUNTER_GIANT_SCREAMING_EEL_MAX_HEALTH = BUILDER
                .comment("Dragon Hunter Giant Screaming Eel max health (in half hearts)")
                .define("Dragon Hunter Giant Screaming Eel max health", 30D);
        DRAGON_HUNTER_GIANT_SCREAMING_EEL_ARMOR = BUILDER
                .comment("Dragon Hunter Giant Screaming Eel armor (in half icons)")
                .define("Dragon Hunter Giant Screaming Eel armor", 10D);
        DRAGON_HUNTER_GIANT_SCREAMING_EEL_ATTACK_DAMAGE = BUILDER
                .comment("Dragon Hunter Giant Screaming Eel attack damage (in half hearts)")
                .define("Dragon Hunter Giant Screaming Eel attack damage", 10D);
        DRAGON_HUNTER_GIANT_SCREAMING_EEL_MOVEMENT_SPEED = BUILDER
                .comment("Dragon Hunter Giant Screaming Eel movement speed")
                .define("Dragon Hunter Giant Screaming Eel movement speed", 0.2D);
        DRAGON_HUNTER_GIANT_SCREAMING_EEL_FOLLOW_RANGE = BUILDER
                .comment("Dragon Hunter Giant Screaming Eel follow range (in blocks)")
                .define("Dragon Hunter Giant Screaming Eel follow range", 16D);


        // Every disable switch in this section defaults to false, so all five creature types can
        // spawn unless a user opts out.
        DISABLE_EEL_SPAWNING = BUILDER
                .comment("Disable Eels from Spawning?")
                .define("Disable Eels from Spawning?", false);
        EEL_MAX_HEALTH = BUILDER
                .comment("Eel max health (in half hearts)")
                .define("Eel max health", 3D);
        EEL_ATTACK_DAMAGE = BUILDER
                .comment("Eel attack damage (in half hearts)")
                .define("Eel attack damage", 3D);
        EEL_MOVEMENT_SPEED = BUILDER
                .comment("Eel movement speed")
                .define("Eel movement speed", 0.4D);
        EEL_FOLLOW_RANGE = BUILDER
                .comment("Eel follow range (in blocks)")
                .define("Eel follow range", 16D);

        // Ice tail pike and sea slug get only a spawn switch, max health and movement speed. Both
        // default to 3 half hearts and 0.4 speed.
        DISABLE_ICE_TAIL_PIKE_SPAWNING = BUILDER
                .comment("Disable Ice Tail Pike from Spawning?")
                .define("Disable Ice Tail Pike from Spawning?", false);
        ICE_TAIL_PIKE_MAX_HEALTH = BUILDER
                .comment("Ice Tail Pike max health (in half hearts)")
                .define("Ice Tail Pike max health", 3D);
        ICE_TAIL_PIKE_MOVEMENT_SPEED = BUILDER
                .comment("Ice Tail Pike movement speed")
                .define("Ice Tail Pike movement speed", 0.4D);
        DISABLE_SEA_SLUG_SPAWNING = BUILDER
                .comment("Disable Sea Slugs from Spawning?")
                .define("Disable Sea Slugs from Spawning?", false);
        SEA_SLUG_MAX_HEALTH = BUILDER
                .comment("Sea Slug max health (in half hearts)")
                .define("Sea Slug max health", 3D);
        SEA_SLUG_MOVEMENT_SPEED = BUILDER
                .comment("Sea Slug movement speed")
                .define("Sea Slug movement speed", 0.4D);
        // Closes the aquatic section so the Johann keys below are not nested under it.
        BUILDER.pop();

        // Trade switches first, then counts and prices, then Johann's own stats.
        BUILDER.push("Johann");
        JOHANN_SELLS_EGGS = BUILDER
                .comment("Johann sells Dragon eggs?")
                .define("Johann sells  dragon eggs", true);
        JOHANN_SELLS_VIKING_ARTIFACTS = BUILDER
                .comment("Johann sells Viking artifacts?")
                .define("Johann sells Viking artifacts", true);
        JOHANN_SELLS_REMEDIES = BUILDER
                .comment("Johann sells remedies for dangerous effects?")
                .define("Johann sells remedies", true);
        EGG_TRADE_USES = BUILDER
                .comment("Number of times you can buy a dragon egg. Must be at least 1 - disable above if you do not want them at all.")
                .define("Egg trade uses", 1);
        // defineInRange adds a 1 to 64 range to the spec and requires the default to lie inside
        // it. The defaults step up by 16 per tier: 16, 32, 48 and 64, so the legendary price sits
        // at the upper bound.
        COMMON_DRAGON_EGG_BASE_PRICE = BUILDER
                .comment("Base egg price for common dragons. Must be at least 1")
                .defineInRange("Base egg price for common dragons", 16, 1, 64);
        UNCOMMON_DRAGON_EGG_BASE_PRICE = BUILDER
                .comment("Base egg price for uncommon dragons. Must be at least 1")
                .defineInRange("Base egg price for uncommon dragons", 32, 1, 64);
        RARE_DRAGON_EGG_BASE_PRICE = BUILDER
                .comment("Base egg price for rare dragons. Must be at least 1")
                .defineInRange("Base egg price for rare dragons", 48, 1, 64);
        LEGENDARY_DRAGON_EGG_BASE_PRICE = BUILDER
                .comment("Base egg price for legendary dragons. Must be at least 1")
                .defineInRange("Base egg price for legendary dragons", 64, 1, 64);
        // Shares the same 1 to 64 bounds as the egg prices, with a default of 48.
        VIKING_ARTIFACT_BASE_PRICE = BUILDER
                .comment("Viking artifact base price. Must be at least 1.")
                .defineInRange("Viking artifact base price", 48, 1, 64);

        // The lowest default price in the file, at 2. It uses the same 1 to 64 bounds.
        REMEDY_BASE_PRICE = BUILDER
                .comment("Effect remedy base price. Must be at least 1.")
                .defineInRange("Remedy base price", 2,1,64);
        // The key is "Johann max health". The default of 20 half hearts is 10 hearts.
        JOHANN_MAX_HEALTH = BUILDER
                .comment("Grimora max health (in half hearts)")
                .define("Johann max health", 20D);
        JOHANN_MOVEMENT_SPEED = BUILDER
                .comment("Johann movement speed")
                .define("Johann movement speed", 0.5D);
        // A default of 48 blocks, equal to the deadeye's follow range.
        JOHANN_FOLLOW_RANGE = BUILDER
                .comment("Johann follow range (in blocks)")
                .define("Johann follow range", 48D);
        BUILDER.pop();

        BUILDER.push("Whispering Death Nests");
        // Default of 10 per chunk. Neither nest setting has a range check.
        WHISPERING_DEATH_NESTS_PER_CHUNK = BUILDER
                .comment("How many Whispering Death Nests spawn per chunk?")
                .define("Nests Per Chunk", 10);
        // Counted in blocks per nest, with a default of 3.
        WHISPERING_DEATH_NEST_SIZE = BUILDER
                .comment("How many Whispering Death Nest blocks spawn in one Nest?")
                .define("Nest Size",3);
        BUILDER.pop();

        // The section name describes a priority among the force flags below. The spec itself keeps
        // six independent booleans, so resolving several true flags is left to the code that reads
        // them.
        BUILDER.push("Seasonal bundles (the highest forcing on the list will take priority)");
        // Defined before the force flags and defaults to false.
        DISABLE_SEASONAL_BUNDLE = BUILDER
                .comment("Disable Seasonal Bundles?")
                .define("Disable seasonal bundles", false);
        // The six force flags are defined in this order: yule, thawfest, midsommar, bork week,
        // dreadfall, snoggletog. All of them default to false.
        FORCE_YULE_SEASON = BUILDER
                .comment("Force yule season?")
                .define("force yule",false);
        FORCE_THAWFEST_SEASON = BUILDER
                .comment("Force thawfest season?")
                .define("force thawfest",false);
        FORCE_MIDSOMMAR_SEASON = BUILDER
                .comment("Force midsommar season?")
                .define("force midsommar",false);
        FORCE_BORK_WEEK_SEASON = BUILDER
                .comment("Force bork week season?")
                .define("force bork week",false);
        FORCE_DREADFALL_SEASON = BUILDER
                .comment("Force dreadfall season?")
                .define("force dreadfall",false);
        FORCE_SNOGGLETOG_SEASON = BUILDER
                .comment("Force snoggletog season?")
                .define("force snoggletog",false);
        // Closes the last section. Every push in this block has a matching pop, so build runs with
        // no section left open.
        BUILDER.pop();

        // Must remain the final step, because it turns everything defined above into the spec that
        // Forge loads and checks.
        SPEC = BUILDER.build();
    }
}
