/*
 * Defines a water mob that can also fly, using a flying move control and flying navigation. It
 * hunts dragon-tagged tamable animals that carry none of the three Grimora stage effects. When it
 * lands a hit on such a dragon on the server, and the toxin is not disabled in config, it applies
 * GRIMORA_STAGE_ONE and removes itself. It may also have a limited life, set through
 * setLimitedLife or loaded from the "LifeTicks" tag. After that countdown it takes periodic
 * damage.
 */
package net.velvevio.archipelagoadditions.entity.custom;

import net.velvevio.archipelagoadditions.config.ArchipelagoAdditionsCommonConfigs;
import net.velvevio.archipelagoadditions.effect.ModEffects;
import net.velvevio.archipelagoadditions.entity.goal.ModRandomFlyingGoal;
import net.velvevio.archipelagoadditions.util.ModTags;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class GrimoraEntity extends WaterAnimal {
    /**
     * Stays false unless setLimitedLife is called, directly or from a saved "LifeTicks" value;
     * only then is the countdown saved.
     */
    private boolean hasLimitedLife;
    private int limitedLifeTicks;

    public GrimoraEntity(EntityType<? extends WaterAnimal> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.f_21342_ = new FlyingMoveControl(this, 10, true);
    }

    /**
     * Out of water, air is topped back up to m_6062_() every tick, so it never runs short while
     * flying.
     */
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_20069_() && this.m_20146_() < this.m_6062_()) {
            this.m_20301_(this.m_6062_());
        }

        // Runs only when m_5776_() is false, so only on the server. Example: setLimitedLife(100)
        // gives the first 1.0 damage after 100 ticks, then the counter restarts at 20 for a hit
        // every 20 ticks until death.
        if (!this.f_19853_.m_5776_() && this.hasLimitedLife) {
            --this.limitedLifeTicks;
            if (this.limitedLifeTicks <= 0) {
                this.limitedLifeTicks = 20;
                this.m_6469_(DamageSource.f_19313_, 1.0F);
            }
        }

    }

    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.3, true));
        this.f_21345_.m_25352_(2, new ModRandomFlyingGoal(this, 1.0));
        this.f_21345_.m_25352_(3, new RandomSwimmingGoal(this, 1.0, 40));
        // Dragons already carrying any stage effect are skipped, so one infected dragon is not
        // chased by more Grimoras.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, TamableAnimal.class, 60, true, false, (entity) -> entity.m_6095_().m_204039_(ModTags.EntityTypes.DRAGONS) && !this.hasAnyGrimoraStage(entity)));
    }

    private boolean hasAnyGrimoraStage(LivingEntity entity) {
        return entity.m_21023_(ModEffects.GRIMORA_STAGE_ONE.get()) || entity.m_21023_(ModEffects.GRIMORA_STAGE_TWO.get()) || entity.m_21023_(ModEffects.GRIMORA_STAGE_THREE.get());
    }

    public static AttributeSupplier setAttributes() {
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, ArchipelagoAdditionsCommonConfigs.GRIMORA_MAX_HEALTH.get()).m_22268_(Attributes.f_22281_, ArchipelagoAdditionsCommonConfigs.GRIMORA_ATTACK_DAMAGE.get()).m_22268_(Attributes.f_22280_, ArchipelagoAdditionsCommonConfigs.GRIMORA_FLYING_SPEED.get()).m_22268_(Attributes.f_22279_, ArchipelagoAdditionsCommonConfigs.GRIMORA_MOVEMENT_SPEED.get()).m_22268_(Attributes.f_22277_, ArchipelagoAdditionsCommonConfigs.GRIMORA_FOLLOW_RANGE.get()).m_22265_();
    }

    public void m_7378_(@NotNull CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // Only the key's presence turns the limited life on; a save without it leaves the mob
        // immortal from this timer.
        if (pCompound.m_128441_("LifeTicks")) {
            this.setLimitedLife(pCompound.m_128451_("LifeTicks"));
        }

    }

    public void m_7380_(@NotNull CompoundTag pCompound) {
        super.m_7380_(pCompound);
        if (this.hasLimitedLife) {
            pCompound.m_128405_("LifeTicks", this.limitedLifeTicks);
        }

    }

    @NotNull
    protected PathNavigation m_6037_(@NotNull Level level) {
        FlyingPathNavigation pathNavigation = new FlyingPathNavigation(this, level);
        // Door opening comes from config; the other two navigation flags are fixed.
        pathNavigation.m_26440_(ArchipelagoAdditionsCommonConfigs.GRIMORA_CAN_OPEN_DOORS.get());
        pathNavigation.m_7008_(true);
        pathNavigation.m_26443_(false);
        return pathNavigation;
    }

    public void m_7023_(@NotNull Vec3 movement) {
        // On the ground and out of water the inherited movement applies. In water or in the air it
        // applies 0.08F of input, moves, and keeps 90% of velocity with no added gravity, so
        // airborne it glides rather than falls.
        if (!this.m_20069_() && !this.isFlying()) {
            super.m_7023_(movement);
        } else {
            this.m_19920_(0.08F, movement);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            this.m_20256_(this.m_20184_().m_82490_(0.9));
        }

    }

    private boolean isFlying() {
        // Counts as flying whenever it is neither on the ground (f_19861_) nor in water.
        return !this.f_19861_ && !this.m_20069_();
    }

    public boolean m_142535_(float distance, float multiplier, @NotNull DamageSource source) {
        return false;
    }

    /**
     * Only a landed hit on a dragon-tagged living target infects it, for 11500 ticks. The Grimora
     * is then discarded, so each one infects at most one dragon.
     */
    public boolean m_7327_(@NotNull Entity target) {
        boolean result = super.m_7327_(target);
        if (result && !this.f_19853_.m_5776_() && target instanceof LivingEntity living) {
            if (target.m_6095_().m_204039_(ModTags.EntityTypes.DRAGONS) && !ArchipelagoAdditionsCommonConfigs.DISABLE_GRIMORA_TOXIN.get()) {
                living.m_7292_(new MobEffectInstance(ModEffects.GRIMORA_STAGE_ONE.get(), 11500));
                this.m_142687_(Entity.RemovalReason.DISCARDED);
            }
        }

        return result;
    }

    /**
     * Calling this again restarts the countdown from the given value.
     */
    public void setLimitedLife(int pLimitedLifeTicks) {
        this.hasLimitedLife = true;
        this.limitedLifeTicks = pLimitedLifeTicks;
    }

    @NotNull
    protected SoundEvent m_7975_(@NotNull DamageSource source) {
        return SoundEvents.f_12003_;
    }

    @NotNull
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12003_;
    }

    protected float m_6121_() {
        return 1.5F;
    }

    public float m_6100_() {
        return 0.6F;
    }
}
