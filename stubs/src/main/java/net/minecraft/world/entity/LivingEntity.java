// Stand-in for the game's LivingEntity (see README): health, attributes, effects, held items, hurt and death events, drowning, the tick order and plain travel.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.PotionEvent;

public abstract class LivingEntity extends Entity {
    public float f_20883_;
    protected int f_20891_;
    /** Stand-in: the movement input (up, forward) that travel gets each tick. */
    public float yya, zza;

    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float speed;
    @Nullable
    private LivingEntity lastHurtByMob;
    @Nullable
    private InteractionHand usedHand;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        if (type.attributes == null) throw new IllegalStateException("No attributes given to entity type " + type.id());
        this.attributes = new AttributeMap(type.attributes);
        this.health = m_21233_();
    }

    public float m_21223_() {
        return health;
    }

    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    /**
     * No LivingHealEvent is posted here. Forge's heal posts it first and ignores an amount that
     * the event leaves at zero or below; here a negative amount lowers health.
     */
    public void m_5634_(float amount) {
        if (health > 0) health = Math.min(m_21233_(), health + amount);
    }

    public double m_21133_(Attribute attribute) {
        AttributeInstance instance = attributes.get(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute + " on " + m_6095_());
        return instance.value();
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0;
    }

    /** Posts LivingHurtEvent (cancelled: no damage, false), takes the amount, and at zero health dies. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // There is no LivingAttackEvent, LivingDamageEvent, armor, absorption or hurt cooldown
        // here. In the game the attack event comes first, and hits during the invulnerability time
        // after a hit do less or nothing.
        if (f_19853_.m_5776_() || !m_6084_()) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        if (source.m_7639_() instanceof LivingEntity attacker) m_6703_(attacker);
        health -= event.getAmount();
        m_5496_(m_7975_(source), m_6121_(), m_6100_());
        if (health <= 0) {
            // A cancelled LivingDeathEvent leaves the entity in the level.
            if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return true;
            m_5496_(m_5592_(), m_6121_(), m_6100_());
            m_142687_(RemovalReason.KILLED);
        }
        return true;
    }

    public void m_6703_(@Nullable LivingEntity attacker) {
        this.lastHurtByMob = attacker;
    }

    /** Stand-in helper: the last entity that hurt this one. */
    @Nullable
    public LivingEntity lastHurtByMob() {
        return lastHurtByMob;
    }

    public MobType m_6336_() {
        return MobType.UNDEFINED;
    }

    /**
     * This is always false here. In the game the default lets undead mobs breathe under water.
     */
    public boolean m_6040_() {
        return false;
    }

    public Random m_21187_() {
        return f_19796_;
    }

    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) {
        return effects.get(effect);
    }

    /** A new effect puts its modifiers on; a stronger or longer one of the same effect refreshes it. */
    public boolean m_7292_(MobEffectInstance instance) {
        // No PotionApplicableEvent or PotionAddedEvent is posted, and nothing is refused here.
        // Forge's addEffect can reject the effect and announces each one it adds.
        MobEffectInstance old = effects.get(instance.effect());
        if (old == null) {
            effects.put(instance.effect(), instance);
            instance.effect().m_6385_(this, attributes, instance.amplifier());
            return true;
        }
        int oldAmplifier = old.amplifier();
        if (!old.update(instance)) return false;
        old.effect().m_6386_(this, attributes, oldAmplifier);
        old.effect().m_6385_(this, attributes, old.amplifier());
        return true;
    }

    /** Posts PotionRemoveEvent; cancelled keeps the effect. */
    public boolean m_21195_(MobEffect effect) {
        if (MinecraftForge.EVENT_BUS.post(new PotionEvent.PotionRemoveEvent(this, effect))) return false;
        MobEffectInstance instance = effects.remove(effect);
        if (instance == null) return false;
        ended(instance);
        return true;
    }

    private void ended(MobEffectInstance instance) {
        instance.effect().m_6386_(this, attributes, instance.amplifier());
        health = Math.min(health, m_21233_());
    }

    private void tickEffects() {
        // A snapshot: effects add and remove effects while they tick.
        for (MobEffectInstance instance : new ArrayList<>(effects.values())) {
            if (effects.get(instance.effect()) != instance) continue;
            // An effect that runs out is removed here without the PotionExpiryEvent that Forge
            // posts for it.
            if (!instance.tick(this) && effects.get(instance.effect()) == instance) {
                effects.remove(instance.effect());
                ended(instance);
            }
        }
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return equipment.getOrDefault(slot(hand), ItemStack.EMPTY);
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    /** Stand-in helper. */
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        m_8061_(slot(hand), stack);
    }

    private static EquipmentSlot slot(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }

    public boolean m_21093_(Predicate<ItemStack> test) {
        return test.test(m_21120_(InteractionHand.MAIN_HAND)) || test.test(m_21120_(InteractionHand.OFF_HAND));
    }

    /** Stand-in helper: starts using the item in the hand (m_6117_ true, m_21211_ that stack). */
    public void startUsing(InteractionHand hand) {
        this.usedHand = hand;
    }

    public boolean m_6117_() {
        return usedHand != null;
    }

    public ItemStack m_21211_() {
        return usedHand == null ? ItemStack.EMPTY : m_21120_(usedHand);
    }

    public InteractionHand m_7655_() {
        return usedHand == null ? InteractionHand.MAIN_HAND : usedHand;
    }

    public void m_21190_(InteractionHand hand) {
        f_19853_.m_7605_(this, (byte) (hand == InteractionHand.MAIN_HAND ? 47 : 48));
    }

    @Nullable
    protected SoundEvent m_7515_() {
        return null;
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    @Nullable
    protected SoundEvent m_5592_() {
        return null;
    }

    protected float m_6121_() {
        return 1.0F;
    }

    public float m_6100_() {
        return 1.0F;
    }

    /** Posts LivingUpdateEvent (cancelled: no tick), then base tick, effects, and aiStep. */
    @Override
    public void m_8119_() {
        f_19797_++;
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this))) return;
        m_6075_();
        if (isRemoved()) return;
        tickEffects();
        if (m_6084_()) m_8107_();
    }

    /** Under water, one who cannot breathe there loses air; at -20 it takes 2 drowning damage. Out of water air rises by 4, up to the max. */
    @Override
    public void m_6075_() {
        super.m_6075_();
        BlockPos eyes = new BlockPos(m_20185_(), m_20188_(), m_20189_());
        boolean eyesInWater = f_19853_.m_6425_(eyes).m_205070_(FluidTags.f_13131_);
        // Neither the Water Breathing effect nor the Respiration enchantment stops or slows the
        // air loss here, unlike the game.
        if (m_6084_() && !m_6040_() && eyesInWater) {
            m_20301_(m_20146_() - 1);
            if (m_20146_() <= -20) {
                m_20301_(0);
                m_6469_(DamageSource.f_19312_, 2.0F);
            }
        } else if (!eyesInWater && m_20146_() < m_6062_()) {
            m_20301_(Math.min(m_20146_() + 4, m_6062_()));
        }
    }

    public boolean m_6142_() {
        return !f_19853_.m_5776_();
    }

    public void m_8107_() {
        if (m_20202_() == null) m_7023_(new Vec3(0, yya, zza));
    }

    public float m_6113_() {
        return speed;
    }

    public void m_7910_(float speed) {
        this.speed = speed;
    }

    /** In water: no gravity, drag 0.8. Elsewhere: gravity 0.08, drag 0.98 up and down, 0.546 on the ground, 0.91 in the air. */
    public void m_7023_(Vec3 input) {
        if (m_20069_()) {
            m_19920_(0.02F, input);
            m_6478_(MoverType.SELF, m_20184_());
            m_20256_(m_20184_().m_82490_(0.8));
        } else {
            boolean onGround = f_19861_;
            // Ground drag is fixed at 0.546 for every block here, and the speed is applied
            // unscaled. The game takes both from the slipperiness of the block below, so ice
            // slides.
            m_19920_(onGround ? m_6113_() : 0.02F, input);
            m_6478_(MoverType.SELF, m_20184_());
            Vec3 v = m_20184_();
            double drag = onGround ? 0.546 : 0.91;
            m_20334_(v.f_82479_ * drag, (v.f_82480_ - 0.08) * 0.98, v.f_82481_ * drag);
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.putDouble("Health", health);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) health = (float) tag.getDouble("Health");
    }
}
