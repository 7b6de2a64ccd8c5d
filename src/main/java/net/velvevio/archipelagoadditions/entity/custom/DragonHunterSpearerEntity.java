/*
 * A melee illager that hunts dragons with a spear. It targets like the crossbow hunter but attacks
 * through the inner DragonHunterMeleeAttackGoal, whose reach grows while mounted on a Ravager.
 * Each m_8024_ step sets the ground navigation's m_26477_ from whether the mob's position counts
 * as a village in the ServerLevel, and m_6518_ sets it to true at spawn. m_6851_ gives a
 * NADDER_SPINE_SPEAR only when m_37885_ is null. The ally rule in m_7307_ and the damage alert in
 * m_6469_ match DragonHunterMarksmanEntity.
 */
package net.velvevio.archipelagoadditions.entity.custom;

import java.util.List;

import javax.annotation.Nullable;

import net.velvevio.archipelagoadditions.config.ArchipelagoAdditionsCommonConfigs;
import net.velvevio.archipelagoadditions.item.ModItems;
import net.velvevio.archipelagoadditions.util.ModTags;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.util.GoalUtils;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;

public class DragonHunterSpearerEntity extends AbstractIllager {
    public DragonHunterSpearerEntity(EntityType<? extends DragonHunterSpearerEntity> type, Level level) {
        super(type, level);
    }
    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // The inner goal replaces a plain MeleeAttackGoal so that riding a Ravager widens the
        // reach.
        this.f_21345_.m_25352_(3, new DragonHunterMeleeAttackGoal(this));
        this.f_21345_.m_25352_(8, new RandomStrollGoal(this, 0.6D));
        // Players are watched from 3.0, much closer than the marksman's 15.0.
        this.f_21345_.m_25352_(9, new LookAtPlayerGoal(this, Player.class, 3.0F, 1.0F));
        this.f_21345_.m_25352_(10, new LookAtPlayerGoal(this, Mob.class, 8.0F));
        // As in the marksman, HurtByTargetGoal ignores hits from raiders, and only TamableAnimal
        // types tagged DRAGONS are sought.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this, Raider.class).m_26044_());
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, TamableAnimal.class, 60, true, false, entity -> entity.m_6095_().m_204039_(ModTags.EntityTypes.DRAGONS)));
    }
    @Override
    protected void m_8024_() {
        // Doors can only be opened inside villages
        if (!this.m_21525_() && GoalUtils.m_26894_(this)) {
            // This requires the level to be a ServerLevel and the navigation a
            // GroundPathNavigation, or a cast throws ClassCastException. The flag is recomputed on
            // every pass, so leaving a village turns it off again.
            boolean inVillage = ((ServerLevel)this.f_19853_).m_8843_(this.m_142538_());
            ((GroundPathNavigation)this.m_21573_()).m_26477_(inVillage);
        }

        // The superclass step runs after the navigation flag is updated.
        super.m_8024_();
    }
    /**
     * Unlike the marksman, armor is also taken from config, and all five values are read when this
     * is called.
     */
    public static AttributeSupplier setAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, ArchipelagoAdditionsCommonConfigs.DRAGON_HUNTER_SPEARER_MAX_HEALTH.get())
                .m_22268_(Attributes.f_22284_, ArchipelagoAdditionsCommonConfigs.DRAGON_HUNTER_SPEARER_ARMOR.get())
                .m_22268_(Attributes.f_22281_, ArchipelagoAdditionsCommonConfigs.DRAGON_HUNTER_SPEARER_ATTACK_DAMAGE.get())
                .m_22268_(Attributes.f_22279_, ArchipelagoAdditionsCommonConfigs.DRAGON_HUNTER_SPEARER_MOVEMENT_SPEED.get())
                .m_22268_(Attributes.f_22277_, ArchipelagoAdditionsCommonConfigs.DRAGON_HUNTER_SPEARER_FOLLOW_RANGE.get())
                .m_22265_();
    }
    /**
     * pSpawnReason has no effect. The result is true only when both pLevel.m_45786_(this) and
     * pLevel.m_45784_(this) are true.
     */
    public boolean m_5545_(LevelAccessor pLevel, MobSpawnType pSpawnReason) {
        return pLevel.m_45786_(this) && pLevel.m_45784_(this);
    }
    public boolean m_33067_() {
        return false;
    }
    @Override
    public void m_33075_(boolean isLeader) {
        // Whatever isLeader is, false reaches the superclass.
        super.m_33075_(false);
    }
    /**
     * ATTACKING takes precedence over CELEBRATING, and no crossbow pose is ever returned.
     */
    public IllagerArmPose m_6768_() {
        if (this.m_5912_()) {
            return IllagerArmPose.ATTACKING;
        } else {
            return this.m_37888_() ? IllagerArmPose.CELEBRATING : IllagerArmPose.NEUTRAL;
        }
    }
    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor levelAccessor, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // Unlike the marksman, the superclass runs first, and its result is kept and returned
        // after the equipment is added. m_26477_(true) holds only until m_8024_ replaces it with
        // the village check.
        SpawnGroupData spawngroupdata = super.m_6518_(levelAccessor, difficulty, spawnType, spawnData, dataTag);
        ((GroundPathNavigation)this.m_21573_()).m_26477_(true);
        this.m_6851_(difficulty);
        this.m_6850_(difficulty);
        return spawngroupdata;
    }
    protected void m_6851_(DifficultyInstance difficulty) {
        // A non-null m_37885_ leaves the main hand untouched. Otherwise any main-hand item is
        // replaced by a new NADDER_SPINE_SPEAR.
        if (this.m_37885_() == null) {
            this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.NADDER_SPINE_SPEAR.get()));
        }
    }
    @Override
    public boolean m_7307_(Entity pEntity) {
        if (super.m_7307_(pEntity)) {
            return true;
        } else if (pEntity instanceof LivingEntity living && living.m_6336_() == MobType.f_21643_) {
            return this.m_5647_() == null && pEntity.m_5647_() == null;
        } else {
            return false;
        }
    }
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12307_;
    }

    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return SoundEvents.f_12310_;
    }

    protected SoundEvent m_5592_() {
        return SoundEvents.f_12309_;
    }
    public void m_7895_(int wave, boolean unused) {
    }
    public SoundEvent m_7930_() {
        return SoundEvents.f_12308_;
    }
    public float m_6100_() {
        return 1.3f;
    }
    protected float m_6121_() {
        return 0.5F;
    }
    /**
     * This matches the marksman's version, but the box from pos uses 18.0 instead of 32.0. A
     * player with the f_35937_ flag set is ignored, and requireLineOfSight skips illagers whose
     * m_21574_ check fails.
     */
    public static void alertNearbyEntities(Level level, Player player, BlockPos pos, boolean requireLineOfSight) {
        if (player.m_150110_().f_35937_) return;
        AABB alertZone = new AABB(pos).m_82400_(18.0D);
        List<AbstractIllager> nearbyIllagers = level.m_45976_(AbstractIllager.class, alertZone);
        for (AbstractIllager illager : nearbyIllagers) {
            if (requireLineOfSight && !illager.m_21574_().m_148306_(player)) continue;
            illager.m_6710_(player);
            illager.m_6703_(player);
        }
    }
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Damage from an ally returns the superclass result with no alert.
        if (source.m_7639_() instanceof LivingEntity attacker && this.m_7307_(attacker)) {
            return super.m_6469_(source, amount);
        }
        // Damage goes first, and only a true result can lead to alerting illagers in the box grown
        // by 18.0 around this mob's m_142469_.
        boolean tookDamage = super.m_6469_(source, amount);
        // Nearby illagers without a target turn on the attacker
        if (tookDamage && source.m_7639_() instanceof LivingEntity attacker) {
            // True is returned here without alerting anyone.
            if (attacker instanceof Player player && player.m_150110_().f_35937_) return true;
            double radius = 18.0D;
            AABB alertBox = this.m_142469_().m_82377_(radius, radius, radius);
            List<AbstractIllager> nearbyIllagers = this.f_19853_.m_6443_(AbstractIllager.class, alertBox, entity -> entity != this);
            for (AbstractIllager illager : nearbyIllagers) {
                // Illagers already holding a target keep it.
                if (illager.m_5448_() == null) {
                    illager.m_6710_(attacker);
                }
            }
        }
        return tookDamage;
    }
    /**
     * An inner (non-static) goal that moves at speed 1.0. The false argument means it does not
     * keep chasing a target it can no longer see.
     */
    class DragonHunterMeleeAttackGoal extends MeleeAttackGoal {
        public DragonHunterMeleeAttackGoal(DragonHunterSpearerEntity pDragonHunterEntity) {
            super(pDragonHunterEntity, 1.0D, false);
        }
        @Override
        protected double m_6639_(LivingEntity pAttackTarget) {
            // When riding a Ravager, reach is computed from the mount's width instead of this
            // mob's own size. For example, a mount width of 1.95 gives width 1.85, and the reach
            // is 1.85 × 2 × 1.85 × 2 = 13.69, plus the target's width.
            if (this.f_25540_.m_20202_() instanceof Ravager) {
                // 0.1 is taken off the mount's m_20205_ before the doubled width is squared.
                float width = this.f_25540_.m_20202_().m_20205_() - 0.1F;
                return width * 2.0F * width * 2.0F + pAttackTarget.m_20205_();
            } else {
                // Any other vehicle, or none, leaves the superclass reach unchanged.
                return super.m_6639_(pAttackTarget);
            }
        }
    }
}
