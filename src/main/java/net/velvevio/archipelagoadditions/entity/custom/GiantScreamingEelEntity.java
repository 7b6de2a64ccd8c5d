/*
 * Defines a tamable water mob that swims with its own move control and water-only pathing, loses
 * air and takes damage on land, and flops about when stranded. While untamed it hunts players
 * without the DRAGON_BLOOD_SCENT effect and tamable animals tagged as dragons. Two synched flags
 * carry its state. BITING is set on each successful hit and cleared by a 10-tick countdown in
 * m_8107_. ANGRY is recomputed there from tame state and target, and it steers the ambient sound,
 * the taming interaction and m_6573_. On the server, a dragon blood bottle tames it on a
 * one-in-three roll, and breeding needs two tamed eels.
 */
package net.velvevio.archipelagoadditions.entity.custom;

import java.util.Random;
import java.util.UUID;

import net.velvevio.archipelagoadditions.config.ArchipelagoAdditionsCommonConfigs;
import net.velvevio.archipelagoadditions.effect.ModEffects;
import net.velvevio.archipelagoadditions.entity.ModEntityTypes;
import net.velvevio.archipelagoadditions.item.ModItems;
import net.velvevio.archipelagoadditions.sound.ModSounds;
import net.velvevio.archipelagoadditions.util.ModTags;
import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.TryFindWaterGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

import org.jetbrains.annotations.NotNull;

public class GiantScreamingEelEntity extends TamableAnimal {
    /**
     * Ticks left before BITING is cleared; 0 means no countdown is running.
     */
    private int bitingTime = 0;
    private static final EntityDataAccessor<Boolean> BITING = SynchedEntityData.m_135353_(GiantScreamingEelEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Recomputed every m_8107_ call as untamed with a non-null target, so setting it from
     * elsewhere lasts at most until the next call.
     */
    private static final EntityDataAccessor<Boolean> ANGRY = SynchedEntityData.m_135353_(GiantScreamingEelEntity.class, EntityDataSerializers.f_135035_);

    public GiantScreamingEelEntity(EntityType<? extends GiantScreamingEelEntity> type, Level level) {
        super(type, level);
        // Gives the WATER path type a cost of 0.0F and swaps in EelMoveControl, so steering toward
        // a move target goes through that class below.
        this.m_21441_(BlockPathTypes.WATER, 0.0F);
        this.f_21342_ = new EelMoveControl(this);
        // getBreedOffspring calls the same method with true for offspring that inherit an owner
        // UUID.
        this.m_7105_(false);
    }

    /**
     * Goals with lower priority numbers are checked first. Both nearest-target predicates require
     * m_21824_() to be false, so once that holds the eel no longer picks players or dragons by
     * itself, and only the owner and hurt-by goals can give it a target.
     */
    protected void m_8099_() {
        this.f_21346_.m_25352_(0, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(1, new OwnerHurtTargetGoal(this));
        this.f_21346_.m_25352_(2, new HurtByTargetGoal(this).m_26044_());
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Player.class, 200, true, false, (target) -> !this.m_21824_() && !target.m_21023_(ModEffects.DRAGON_BLOOD_SCENT.get())));
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, TamableAnimal.class, 200, true, false, (target) -> !this.m_21824_() && target.m_6095_().m_204039_(ModTags.EntityTypes.DRAGONS)));
        this.f_21345_.m_25352_(0, new TryFindWaterGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0, true));
        this.f_21345_.m_25352_(2, new RandomSwimmingGoal(this, 1.0, 10));
        this.f_21345_.m_25352_(3, new BreedGoal(this, 1.0));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
    }

    public static AttributeSupplier setAttributes() {
        // Each of the four attribute values is read from the common config when this builder runs,
        // so the config must be loaded before attributes are registered.
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, ArchipelagoAdditionsCommonConfigs.GIANT_SCREAMING_EEL_MAX_HEALTH.get()).m_22268_(Attributes.f_22281_, ArchipelagoAdditionsCommonConfigs.GIANT_SCREAMING_EEL_ATTACK_DAMAGE.get()).m_22268_(Attributes.f_22279_, ArchipelagoAdditionsCommonConfigs.GIANT_SCREAMING_EEL_MOVEMENT_SPEED.get()).m_22268_(Attributes.f_22277_, ArchipelagoAdditionsCommonConfigs.GIANT_SCREAMING_EEL_FOLLOW_RANGE.get()).m_22265_();
    }

    protected void m_8097_() {
        // The super call comes first so inherited synched data is defined before both flags are
        // added with false as the default.
        super.m_8097_();
        this.f_19804_.m_135372_(BITING, false);
        this.f_19804_.m_135372_(ANGRY, false);
    }

    public boolean isBiting() {
        return this.f_19804_.m_135370_(BITING);
    }

    public void setBiting(boolean biting) {
        this.f_19804_.m_135381_(BITING, biting);
    }

    public boolean isAngry() {
        return this.f_19804_.m_135370_(ANGRY);
    }

    public void setAngry(boolean angry) {
        this.f_19804_.m_135381_(ANGRY, angry);
    }

    @NotNull
    protected PathNavigation m_6037_(@NotNull Level pLevel) {
        // Water-bound navigation keeps planned paths inside water, which EelMoveControl then
        // follows.
        return new WaterBoundPathNavigation(this, pLevel);
    }

    /**
     * In water with m_6142_() true, it applies 0.1F of the travel vector, moves, keeps 90% of the
     * velocity, then adds a small vertical drift: -0.005 per tick with no target, so an idle eel
     * slowly sinks, and +0.005 with a target. Example: a y-velocity of 0.01 becomes 0.009 after
     * damping and 0.004 when idle. Elsewhere the inherited movement applies.
     */
    public void m_7023_(@NotNull Vec3 pTravelVector) {
        if (this.m_6142_() && this.m_20069_()) {
            this.m_19920_(0.1F, pTravelVector);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            this.m_20256_(this.m_20184_().m_82490_(0.9));
            if (this.m_5448_() == null) {
                this.m_20256_(this.m_20184_().m_82520_(0.0, -0.005, 0.0));
            } else {
                this.m_20256_(this.m_20184_().m_82520_(0.0, 0.005, 0.0));
            }
        } else {
            super.m_7023_(pTravelVector);
        }

    }

    public boolean m_7327_(@NotNull Entity target) {
        // Only a hit that the inherited attack reports as landed plays the sound and starts the
        // bite. Each landed hit resets bitingTime to 10, so rapid hits keep BITING on.
        boolean hurt = super.m_7327_(target);
        if (hurt) {
            this.m_19970_(this, target);
            this.m_5496_(SoundEvents.f_12228_, 0.4F, 1.0F);
            this.setBiting(true);
            this.bitingTime = 10;
        }

        return hurt;
    }

    public boolean m_6040_() {
        return true;
    }

    @NotNull
    public MobType m_6336_() {
        return MobType.f_21644_;
    }

    public void m_6075_() {
        // Runs after the base tick so this eel's own air rule is applied last each tick.
        // It starts from the air before the base tick, whose refill out of water would undo it.
        int air = this.m_20146_();
        super.m_6075_();
        this.handleAirSupply(air);
    }

    /**
     * pAir is the air value from before the base tick, so out of water the eel loses exactly one
     * unit per tick whatever the base tick refilled. At -20 the air is reset to 0 and 2.0 damage
     * is dealt. Example: from 300 the first damage comes after 320 ticks, then every 20 ticks.
     * Otherwise air is set straight to 300.
     */
    protected void handleAirSupply(int pAir) {
        if (this.m_6084_() && !this.m_20072_()) {
            this.m_20301_(pAir - 1);
            if (this.m_20146_() <= -20) {
                this.m_20301_(0);
                this.m_6469_(DamageSource.f_19312_, 2.0F);
            }
        } else {
            this.m_20301_(300);
        }

    }

    public boolean m_6063_() {
        return false;
    }

    public void m_8107_() {
        super.m_8107_();
        // Counts down from the 10 set in m_7327_; BITING is cleared on the call that reaches 0,
        // ten calls after the last landed hit.
        if (this.bitingTime > 0) {
            --this.bitingTime;
            if (this.bitingTime == 0) {
                this.setBiting(false);
            }
        }

        // When out of water with both f_19861_ and f_19863_ set, it launches upward by 0.4 with a
        // random sideways push in [-0.05, 0.05) on each axis. Example: nextFloat 0.75 gives (1.5 -
        // 1) * 0.05 = 0.025. f_19861_ is cleared and f_19812_ set after the hop, and the flop
        // sound plays.
        if (!this.m_20069_() && this.f_19861_ && this.f_19863_) {
            this.m_20256_(this.m_20184_().m_82520_((this.f_19796_.nextFloat() * 2.0F - 1.0F) * 0.05, 0.4, (this.f_19796_.nextFloat() * 2.0F - 1.0F) * 0.05));
            this.f_19861_ = false;
            this.f_19812_ = true;
            this.m_5496_(this.getFlopSound(), this.m_6121_(), this.m_6100_());
        }

        boolean shouldBeAngry = !this.m_21824_() && this.m_5448_() != null;
        // The synched flag is written only when its value differs from the computed one.
        if (this.isAngry() != shouldBeAngry) {
            this.setAngry(shouldBeAngry);
        }

    }

    @NotNull
    protected SoundEvent m_7515_() {
        // The angry state reuses the dying sound. A tamed eel with under 10.0F health gets the
        // vanilla sound, and all other cases get the idle sound.
        if (this.isAngry()) {
            return ModSounds.GIANT_SCREAMING_EEL_DYING.get();
        } else {
            return this.m_21824_() && this.m_21223_() < 10.0F ? SoundEvents.f_11922_ : ModSounds.GIANT_SCREAMING_EEL_IDLE.get();
        }
    }

    @NotNull
    protected SoundEvent m_7975_(@NotNull DamageSource pDamageSource) {
        return ModSounds.GIANT_SCREAMING_EEL_HURT.get();
    }

    @NotNull
    protected SoundEvent m_5592_() {
        return ModSounds.GIANT_SCREAMING_EEL_DYING.get();
    }

    protected SoundEvent getFlopSound() {
        return SoundEvents.f_12004_;
    }

    protected float m_6121_() {
        return 0.4F;
    }

    @NotNull
    public InteractionResult m_6071_(Player pPlayer, InteractionHand pHand) {
        ItemStack stack = pPlayer.m_21120_(pHand);
        // The client side only predicts the result. It returns CONSUME for the owner, for any
        // tamed eel, or for an untamed, calm eel offered the bottle, and PASS otherwise; the
        // server branch does the real work.
        if (this.f_19853_.f_46443_) {
            boolean consumes = this.m_21830_(pPlayer) || this.m_21824_() || !this.m_21824_() && !this.isAngry() && stack.m_150930_(ModItems.DRAGON_BLOOD_BOTTLE.get());
            return consumes ? InteractionResult.CONSUME : InteractionResult.PASS;
        } else {
            if (this.m_21824_()) {
                // A tamed eel is healed by the food's nutrition value only when m_6898_ accepts
                // the item and health is below max. The item is used up unless the player's
                // f_35937_ ability flag is set.
                if (this.m_6898_(stack) && this.m_21223_() < this.m_21233_()) {
                    this.m_5634_(stack.getFoodProperties(this).m_38744_());
                    if (!pPlayer.m_150110_().f_35937_) {
                        stack.m_41774_(1);
                    }

                    this.m_146859_(GameEvent.f_157771_, this.m_146901_());
                    return InteractionResult.SUCCESS;
                }
            } else if (stack.m_150930_(ModItems.DRAGON_BLOOD_BOTTLE.get()) && !this.isAngry()) {
                // The bottle is spent on every attempt, whether or not the taming roll succeeds.
                if (!pPlayer.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }

                // nextInt(3) == 0 gives a one-in-three chance, and a cancelled Forge tame event
                // also counts as failure. On success the player becomes the owner, navigation
                // stops and the target is cleared, so the eel stops chasing right away. Entity
                // event 7 is broadcast on success and 6 on failure.
                if (this.f_19796_.nextInt(3) == 0 && !ForgeEventFactory.onAnimalTame(this, pPlayer)) {
                    this.m_21828_(pPlayer);
                    this.f_21344_.m_26573_();
                    this.m_6710_(null);
                    this.f_19853_.m_7605_(this, (byte)7);
                } else {
                    this.f_19853_.m_7605_(this, (byte)6);
                }

                return InteractionResult.SUCCESS;
            }

            // This is also reached by tamed eels offered non-food or already at full health.
            return super.m_6071_(pPlayer, pHand);
        }
    }

    public boolean m_6898_(@NotNull ItemStack pStack) {
        // Only stacks that pass m_41614_() and whose food properties pass m_38746_() count as food
        // for healing.
        return pStack.m_41614_() && pStack.getFoodProperties(this).m_38746_();
    }

    /**
     * The child is built from the registered entity type. It inherits the owner UUID of this
     * parent only, and the other parent is ignored. Without an owner UUID the child stays untamed,
     * and null is returned if the type yields no entity.
     */
    public GiantScreamingEelEntity getBreedOffspring(@NotNull ServerLevel pLevel, @NotNull AgeableMob pOtherParent) {
        GiantScreamingEelEntity child = ModEntityTypes.GIANT_SCREAMING_EEL.get().m_20615_(pLevel);
        if (child != null) {
            UUID uuid = this.m_142504_();
            if (uuid != null) {
                child.m_21816_(uuid);
                child.m_7105_(true);
            }

            return child;
        } else {
            return null;
        }
    }

    /**
     * Breeding needs two distinct eel instances, both tamed and both passing m_27593_(); any other
     * animal is refused.
     */
    public boolean m_7848_(@NotNull Animal pOtherAnimal) {
        if (pOtherAnimal == this) {
            return false;
        } else if (!this.m_21824_()) {
            return false;
        } else if (pOtherAnimal instanceof GiantScreamingEelEntity eel) {
            return !eel.m_21824_() ? false : this.m_27593_() && eel.m_27593_();
        } else {
            return false;
        }
    }

    /**
     * Another eel may be attacked if it is untamed or has a different owner. For player against
     * player the owner's m_7099_ decides. Horses passing m_30614_() and any tamed TamableAnimal
     * are refused, and everything else is allowed.
     */
    public boolean m_7757_(@NotNull LivingEntity target, LivingEntity owner) {
        if (target instanceof GiantScreamingEelEntity otherEel) {
            return !otherEel.m_21824_() || otherEel.m_142480_() != owner;
        } else if (target instanceof Player targetPlayer && owner instanceof Player ownerPlayer) {
            return ownerPlayer.m_7099_(targetPlayer);
        } else if (target instanceof AbstractHorse horse && horse.m_30614_()) {
            return false;
        } else {
            return !(target instanceof TamableAnimal tamable) || !tamable.m_21824_();
        }
    }

    public boolean m_6914_(@NotNull LevelReader pLevel) {
        return pLevel.m_45784_(this);
    }

    /**
     * All of these must hold: at or below sea level, the fluid at the position matches
     * FluidTags.f_13131_, the block is Blocks.f_49990_, the position lies within 13 blocks under
     * sea level, and the same fluid tag is found directly above and below. Example: with sea level
     * 63, y from 50 to 63 can pass.
     */
    public static boolean checkSurfaceGiantEelSpawnRules(EntityType<? extends GiantScreamingEelEntity> pEntityType, LevelAccessor pLevel, MobSpawnType pSpawnType, BlockPos pPos, Random pRand) {
        if (pPos.m_123342_() > pLevel.m_5736_()) {
            return false;
        } else if (!pLevel.m_6425_(pPos).m_205070_(FluidTags.f_13131_)) {
            return false;
        } else if (!pLevel.m_8055_(pPos).m_60713_(Blocks.f_49990_)) {
            return false;
        } else {
            int seaLevel = pLevel.m_5736_();
            int minDepth = seaLevel - 13;
            if (pPos.m_123342_() >= minDepth && pPos.m_123342_() <= seaLevel) {
                boolean isWaterBelow = pLevel.m_6425_(pPos.m_7495_()).m_205070_(FluidTags.f_13131_);
                boolean isWaterAbove = pLevel.m_6425_(pPos.m_7494_()).m_205070_(FluidTags.f_13131_);
                return isWaterBelow && isWaterAbove;
            } else {
                return false;
            }
        }
    }

    public boolean m_6573_(@NotNull Player pPlayer) {
        // An angry eel always refuses; a calm one defers to the inherited check.
        return !this.isAngry() && super.m_6573_(pPlayer);
    }

    @NotNull
    public Vec3 m_7939_() {
        // The offset is centred sideways, 0.6 of m_20192_() up and 0.4 of m_20205_() along z.
        // Example: width 2.0 gives 0.8.
        return new Vec3(0.0D, 0.6F * this.m_20192_(), this.m_20205_() * 0.4F);
    }

    public AgeableMob m_142606_(ServerLevel pLevel, AgeableMob pOtherParent) {
        return this.getBreedOffspring(pLevel, pOtherParent);
    }

    /**
     * Steers by adding velocity toward the wanted position each tick. m_7023_ then damps and
     * applies it, instead of relying on the walking speed alone.
     */
    static class EelMoveControl extends MoveControl {
        private final GiantScreamingEelEntity eel;

        EelMoveControl(GiantScreamingEelEntity pEel) {
            super(pEel);
            this.eel = pEel;
        }

        public void m_8126_() {
            // It acts only in MOVE_TO while navigation does not report m_26571_(); in every other
            // case the speed is zeroed so the eel drifts.
            if (this.f_24981_ == MoveControl.Operation.MOVE_TO && !this.eel.m_21573_().m_26571_()) {
                double deltaX = this.f_24975_ - this.eel.m_20185_();
                double deltaY = this.f_24976_ - this.eel.m_20186_();
                double deltaZ = this.f_24977_ - this.eel.m_20189_();
                double distanceSq = deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ;
                // A squared distance under 1.0E-7 counts as arrived, which also keeps the later
                // division by distance away from zero.
                if (distanceSq < 1.0E-7) {
                    this.eel.m_7910_(0.0F);
                } else {
                    float targetSpeed = (float)(this.f_24978_ * this.eel.m_21133_(Attributes.f_22279_));
                    // The speed moves 12.5% of the way toward the target each tick. Example: from
                    // 0 toward 0.4 it becomes 0.05, then 0.0938.
                    this.eel.m_7910_(Mth.m_14179_(0.125F, this.eel.m_6113_(), targetSpeed));
                    double distance = Mth.m_14116_((float)distanceSq);
                    double directionX = deltaX / distance;
                    double directionY = deltaY / distance;
                    double directionZ = deltaZ / distance;
                    // Adds the unit direction scaled by speed * 0.1 to the velocity. Example:
                    // speed 0.05 adds 0.005 per tick along the path, including vertically, since
                    // swimming has no gravity here.
                    this.eel.m_20256_(this.eel.m_20184_().m_82520_(directionX * this.eel.m_6113_() * 0.1, directionY * this.eel.m_6113_() * 0.1, directionZ * this.eel.m_6113_() * 0.1));
                    // atan2 of z over x is turned into degrees and shifted by -90 to give the
                    // heading. m_24991_ bounds each tick's turn by 90.0F, and the body rotation is
                    // copied from it so both stay aligned.
                    float targetRotation = (float)(Mth.m_14136_(deltaZ, deltaX) * (180.0 / Math.PI)) - 90.0F;
                    this.eel.m_146922_(this.m_24991_(this.eel.m_146908_(), targetRotation, 90.0F));
                    this.eel.f_20883_ = this.eel.m_146908_();
                }
            } else {
                this.eel.m_7910_(0.0F);
            }

        }
    }
}
