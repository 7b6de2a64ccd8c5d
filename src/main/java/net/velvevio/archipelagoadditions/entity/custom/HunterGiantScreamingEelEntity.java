/*
 * Defines a hostile eel that lives in water and hunts players and tamable animals. It steers with
 * its own move control and a path navigator that stays in water. AI goals pick a target,
 * EelMoveControl pushes velocity toward the navigation waypoint, and the travel override applies
 * that velocity with drag while drifting up when there is a target and sinking otherwise. A landed
 * melee hit sets a synced biting flag and a ten-tick countdown that the per-tick update clears, so
 * the bite animation can be shown. Stranded on land, it hops randomly with a flop sound.
 */
package net.velvevio.archipelagoadditions.entity.custom;

import net.velvevio.archipelagoadditions.config.ArchipelagoAdditionsCommonConfigs;
import net.velvevio.archipelagoadditions.sound.ModSounds;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.TryFindWaterGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;

public class HunterGiantScreamingEelEntity extends WaterAnimal {
    /**
     * Ticks left on the bite animation. A landed hit sets it to 10, and the per-tick update counts
     * it down and clears BITING when it reaches 0. It is not synced; only BITING is.
     */
    private int bitingTime = 0;
    /**
     * Synced boolean registered against this class. The data-definition override gives it a
     * default of false, and isBiting/setBiting read and write it.
     */
    private static final EntityDataAccessor<Boolean> BITING = SynchedEntityData.m_135353_(HunterGiantScreamingEelEntity.class, EntityDataSerializers.f_135035_);

    public HunterGiantScreamingEelEntity(final EntityType<? extends HunterGiantScreamingEelEntity> type, final Level level) {
        super(type, level);
        // Zero pathfinding malus for water, so the navigator does not penalise water nodes.
        this.m_21441_(BlockPathTypes.WATER, 0.0F);
        // Replaces the default move control so navigation waypoints become direct 3D velocity
        // pushes through EelMoveControl.
        this.f_21342_ = new EelMoveControl(this);
    }

    @Override
    protected void m_8099_() {
        // A lower number means a higher priority: getting back to water beats attacking, which
        // beats wandering and looking around.
        this.f_21345_.m_25352_(0, new TryFindWaterGoal(this));
        // The true flag keeps the chase going even when the target is out of sight.
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(4, new RandomSwimmingGoal(this, 1.0D, 10));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

        // Targeting order: hitting back at whatever hurt it comes first, then tamable animals,
        // then players.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this).m_26044_());
        // Each search runs on a 100-tick random interval. It needs line of sight (true) but not a
        // reachable path (false), and applies no extra filter (null).
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, TamableAnimal.class, 100, true, false, null));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Player.class, 100, true, false, null));
    }

    /**
     * Each attribute value is read from the common config at the moment this is called.
     */
    public static AttributeSupplier setAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, ArchipelagoAdditionsCommonConfigs.DRAGON_HUNTER_GIANT_SCREAMING_EEL_MAX_HEALTH.get())
                .m_22268_(Attributes.f_22281_, ArchipelagoAdditionsCommonConfigs.DRAGON_HUNTER_GIANT_SCREAMING_EEL_ATTACK_DAMAGE.get())
                .m_22268_(Attributes.f_22279_, ArchipelagoAdditionsCommonConfigs.DRAGON_HUNTER_GIANT_SCREAMING_EEL_MOVEMENT_SPEED.get())
                .m_22268_(Attributes.f_22277_, ArchipelagoAdditionsCommonConfigs.DRAGON_HUNTER_GIANT_SCREAMING_EEL_FOLLOW_RANGE.get())
                .m_22268_(Attributes.f_22284_, ArchipelagoAdditionsCommonConfigs.DRAGON_HUNTER_GIANT_SCREAMING_EEL_ARMOR.get()).m_22265_();
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers BITING with a default of false. This must happen before isBiting or setBiting
        // touch the entry.
        this.f_19804_.m_135372_(BITING, false);
    }

    public boolean isBiting() {
        return this.f_19804_.m_135370_(BITING);
    }

    public void setBiting(boolean biting) {
        this.f_19804_.m_135381_(BITING, biting);
    }

    protected PathNavigation m_6037_(Level pLevel) {
        // Path planning through water only, matching the 3D steering in EelMoveControl.
        return new WaterBoundPathNavigation(this, pLevel);
    }

    @Override
    public void m_7023_(Vec3 pTravelVector) {
        // The custom swimming physics run only when this side runs the AI and the eel is in water.
        // Otherwise the inherited travel handles movement.
        if (this.m_6142_() && this.m_20069_()) {
            // Adds the travel input scaled by 0.1, moves by the resulting velocity, then keeps 90%
            // of it as water drag.
            this.m_19920_(0.1f, pTravelVector);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            this.m_20256_(this.m_20184_().m_82490_(0.9D));

            // With no target the eel sinks by 0.005 per tick, and with one it rises by 0.005. This
            // is a small bias on top of the move control's push.
            if (this.m_5448_() == null) {
                this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.005, 0.0D));
            } else {
                this.m_20256_(this.m_20184_().m_82520_(0.0D, 0.005, 0.0D));
            }
        } else {
            super.m_7023_(pTravelVector);
        }
    }

    /**
     * Each tick, turns the navigator's wanted position into an eased speed, a velocity nudge and a
     * capped yaw turn.
     */
    static class EelMoveControl extends MoveControl {
        private final HunterGiantScreamingEelEntity eel;

        EelMoveControl(HunterGiantScreamingEelEntity pEel) {
            super(pEel);
            this.eel = pEel;
        }

        @Override
        public void m_8126_() {
            // Steers only while a move-to is pending and the navigator still has a path. In every
            // other case the speed is set to 0.
            if (this.f_24981_ == MoveControl.Operation.MOVE_TO && !this.eel.m_21573_().m_26571_()) {
                double deltaX = this.f_24975_ - this.eel.m_20185_();
                double deltaY = this.f_24976_ - this.eel.m_20186_();
                double deltaZ = this.f_24977_ - this.eel.m_20189_();
                double distanceSq = deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ;

                // Below a squared distance of 1e-7 (about 0.0003 blocks) the eel counts as
                // arrived. This also avoids dividing by a near-zero distance further down.
                if (distanceSq < 1.0E-7d) {
                    this.eel.m_7910_(0.0F);
                    return;
                }

                // Target speed is the requested modifier times the movement-speed attribute.
                // Current speed moves an eighth of the way toward it each tick: heading for 0.8
                // from 0, it becomes 0.1, then 0.1875.
                float targetSpeed = (float)(this.f_24978_ * this.eel.m_21133_(Attributes.f_22279_));
                this.eel.m_7910_(Mth.m_14179_(0.125F, this.eel.m_6113_(), targetSpeed));
                double distance = Mth.m_14116_((float) distanceSq);
                // The unit direction to the target, times the eased speed and 0.1, is added to
                // velocity. The travel override later applies drag to it.
                double directionX = deltaX / distance;
                double directionY = deltaY / distance;
                double directionZ = deltaZ / distance;
                this.eel.m_20256_(this.eel.m_20184_().m_82520_(directionX * this.eel.m_6113_() * 0.1, directionY * this.eel.m_6113_() * 0.1, directionZ * this.eel.m_6113_() * 0.1));

                // atan2 gives the heading in radians; converted to degrees and shifted by 90, it
                // matches the yaw convention. For example, a target straight along +Z gives 90 -
                // 90 = 0. The turn is capped at 90 degrees per tick, and body yaw is copied so the
                // body faces the same way.
                float targetRotation = (float)(Mth.m_14136_(deltaZ, deltaX) * (180.0D / Math.PI)) - 90.0F;
                this.eel.m_146922_(this.m_24991_(this.eel.m_146908_(), targetRotation, 90.0F));
                this.eel.f_20883_ = this.eel.m_146908_();
            } else {
                this.eel.m_7910_(0.0F);
            }
        }
    }

    @Override
    public boolean m_7327_(Entity pEntity) {
        // Effects, the bite sound and the animation apply only when the inherited attack reports a
        // hit. A miss leaves BITING unchanged.
        boolean hurt = super.m_7327_(pEntity);
        if (hurt) {
            this.m_19970_(this, pEntity);
            this.m_5496_(SoundEvents.f_12228_, 1.0F, 1.0F);

            // Set biting state to true and start timer
            this.setBiting(true);
            this.bitingTime = 10; // Amount of ticks to keep biting animation
        }
        return hurt;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // A second hit during the countdown resets it to 10, so the flag stays on until 10 ticks
        // after the latest hit.
        if (this.bitingTime > 0) {
            this.bitingTime--;
            if (this.bitingTime == 0) {
                this.setBiting(false);
            }
        }
        // Out of water and resting on a surface, the eel hops. It gets 0.4 upward plus a random
        // sideways nudge in [-0.05, 0.05) on X and Z, leaves the ground, is marked as having an
        // impulse, and plays the flop sound.
        if (!this.m_20069_() && this.f_19861_ && this.f_19863_) {
            this.m_20256_(this.m_20184_().m_82520_((this.f_19796_.nextFloat() * 2.0F - 1.0F) * 0.05D, 0.4D, (this.f_19796_.nextFloat() * 2.0F - 1.0F) * 0.05D));
            this.f_19861_ = false;
            this.f_19812_ = true;
            this.m_5496_(this.getFlopSound(), this.m_6121_(), this.m_6100_());
        }
    }

    @Override
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        // The same dying sound is used for both the hurt and the death sound.
        return ModSounds.GIANT_SCREAMING_EEL_DYING.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.GIANT_SCREAMING_EEL_DYING.get();
    }

    protected SoundEvent getFlopSound() {
        return SoundEvents.f_12004_;
    }

    @Override
    protected float m_6121_() {
        return 0.4F;
    }
}
