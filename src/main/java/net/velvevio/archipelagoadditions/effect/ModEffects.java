/*
 * Declares the mod's mob effects in one deferred register, which ArchipelagoAdditions attaches to
 * the mod bus. Some effects have their own classes with custom behaviour, and others are plain
 * anonymous MobEffect subclasses that act only as flags for other code to check. TRAPPED carries a
 * fixed movement speed modifier, and BONDED takes its buffs from the common config.
 */
package net.velvevio.archipelagoadditions.effect;

import net.velvevio.archipelagoadditions.ArchipelagoAdditions;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Lives in the effect package because the effect constructors are protected.
 */
public class ModEffects {
    /**
     * Every supplier below runs when the effect registry event fires, not when this class loads.
     */
    public static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, ArchipelagoAdditions.MOD_ID);

    /**
     * This is a separate effect from the one the blue oleander block gives in suspicious stew;
     * Example puts both this and DRAGON_ROOT on a dragon.
     */
    public static final RegistryObject<MobEffect> BLUE_OLEANDER = MOB_EFFECTS.register("blue_oleander",
            () -> new BlueOleanderEffect(MobEffectCategory.HARMFUL, 0x4A6FD8));
    public static final RegistryObject<MobEffect> DRAGON_ROOT = MOB_EFFECTS.register("dragon_root",
            () -> new DragonRootEffect(MobEffectCategory.HARMFUL, 0x8B5A2B));
    public static final RegistryObject<MobEffect> REFINED_DRAGON_ROOT = MOB_EFFECTS.register("refined_dragon_root",
            () -> new RefinedDragonRootEffect(MobEffectCategory.HARMFUL, 0xC08040));
    public static final RegistryObject<MobEffect> GRIMORA_STAGE_ONE = MOB_EFFECTS.register("grimora_stage_one",
            () -> new GrimoraStage1Effect(MobEffectCategory.HARMFUL, 0x6B8E23));
    public static final RegistryObject<MobEffect> GRIMORA_STAGE_TWO = MOB_EFFECTS.register("grimora_stage_two",
            () -> new GrimoraStage2Effect(MobEffectCategory.HARMFUL, 0x556B2F));
    public static final RegistryObject<MobEffect> GRIMORA_STAGE_THREE = MOB_EFFECTS.register("grimora_stage_three",
            () -> new GrimoraStage3Effect(MobEffectCategory.HARMFUL, 0x2F4F2F));

    // Markers: they do nothing while ticking; the handlers and the other effects check for them.
    public static final RegistryObject<MobEffect> DRAGON_BLOOD_SCENT = MOB_EFFECTS.register("dragon_blood_scent",
            () -> new MobEffect(MobEffectCategory.HARMFUL, 0x8A0303) {});
    /**
     * The empty braces make an anonymous subclass, which is what lets this package call
     * MobEffect's protected constructor.
     */
    public static final RegistryObject<MobEffect> WILD_AGGRESSION = MOB_EFFECTS.register("wild_aggression",
            () -> new MobEffect(MobEffectCategory.HARMFUL, 0xD2461E) {});
    public static final RegistryObject<MobEffect> DRAGON_NIP = MOB_EFFECTS.register("dragon_nip",
            () -> new MobEffect(MobEffectCategory.BENEFICIAL, 0x9ACD32) {});

    /**
     * Its buff amounts come from ArchipelagoAdditionsCommonConfigs, and each one is multiplied by
     * amplifier + 1.
     */
    public static final RegistryObject<MobEffect> BONDED = MOB_EFFECTS.register("bonded",
            () -> new BondedEffect(MobEffectCategory.BENEFICIAL, 0xE8A33D));
    // Multiplying the total by -1 brings the speed to zero while the effect lasts.
    public static final RegistryObject<MobEffect> TRAPPED = MOB_EFFECTS.register("trapped",
            () -> new MobEffect(MobEffectCategory.HARMFUL, 0x5A5A5A) {}
                    .m_19472_(Attributes.f_22279_, "8e1f4d2c-5b6a-4f3e-9d8c-1a2b3c4d5e43",
                            -1.0D, AttributeModifier.Operation.MULTIPLY_TOTAL));
}
