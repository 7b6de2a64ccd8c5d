/*
 * A crossbow illager that hunts dragons. Its goal setup pairs RangedCrossbowAttackGoal with a
 * target goal limited to TamableAnimal entities whose type carries the DRAGONS tag, and its stats
 * come from the common config. The synced IS_CHARGING_CROSSBOW flag is written through m_6136_ and
 * read by isChargingCrossbow, which m_6768_ uses to pick an arm pose. m_6518_ fills the main hand
 * with DRAGON_HUNTER_CROSSBOW before the superclass runs, and m_7908_ can add an enchantment to
 * that crossbow. m_6504_ and m_5811_ share CROSSBOW_POWER, and a hit from a non-ally sends nearby
 * illagers without a target after the attacker.
 */
package net.velvevio.archipelagoadditions.entity.custom;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.velvevio.archipelagoadditions.config.ArchipelagoAdditionsCommonConfigs;
import net.velvevio.archipelagoadditions.effect.ModEffects;
import net.velvevio.archipelagoadditions.item.ModItems;
import net.velvevio.archipelagoadditions.util.ModTags;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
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
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.RangedCrossbowAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.monster.CrossbowAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;

/**
 * Implementing CrossbowAttackMob lets this mob be driven by the RangedCrossbowAttackGoal added in
 * m_8099_.
 */
public class DragonHunterMarksmanEntity extends AbstractIllager implements CrossbowAttackMob {
    public DragonHunterMarksmanEntity(EntityType<? extends DragonHunterMarksmanEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // Approaches at speed modifier 1.0 and shoots once the target is within an attack radius
        // of 8.0.
        this.f_21345_.m_25352_(3, new RangedCrossbowAttackGoal<>(this, 1.0, 8.0F));
        this.f_21345_.m_25352_(8, new RandomStrollGoal(this, 0.6D));
        // Players are watched from 15.0 with a chance of 1.0, and other mobs at the same range
        // with the goal's own default chance.
        this.f_21345_.m_25352_(9, new LookAtPlayerGoal(this, Player.class, 15.0F, 1.0F));
        this.f_21345_.m_25352_(10, new LookAtPlayerGoal(this, Mob.class, 15.0F));
        // Raider.class is the ignore list given to HurtByTargetGoal, so a hit from a raider does
        // not make this mob strike back.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this, Raider.class).m_26044_());
        // The predicate narrows TamableAnimal candidates to types in ModTags.EntityTypes.DRAGONS,
        // so other tamable animals are not picked by this goal.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, TamableAnimal.class, 60, true, false, entity -> entity.m_6095_().m_204039_(ModTags.EntityTypes.DRAGONS)));
    }
    /**
     * Each attribute is filled from its matching common-config entry (max health, attack damage,
     * movement speed, follow range) at the moment this is called, so config changes reach only
     * suppliers built afterwards.
     */
    public static AttributeSupplier setAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, ArchipelagoAdditionsCommonConfigs.DRAGON_HUNTER_MARKSMAN_MAX_HEALTH.get())
                .m_22268_(Attributes.f_22281_, ArchipelagoAdditionsCommonConfigs.DRAGON_HUNTER_MARKSMAN_ATTACK_DAMAGE.get())
                .m_22268_(Attributes.f_22279_, ArchipelagoAdditionsCommonConfigs.DRAGON_HUNTER_MARKSMAN_MOVEMENT_SPEED.get())
                .m_22268_(Attributes.f_22277_, ArchipelagoAdditionsCommonConfigs.DRAGON_HUNTER_MARKSMAN_FOLLOW_RANGE.get())
                .m_22265_();
    }
    public boolean m_33067_() {
        return false;
    }

    @Override
    public void m_33075_(boolean isLeader) {
        // The isLeader argument is discarded, and false is handed to the superclass whatever the
        // caller passes.
        super.m_33075_(false);
    }
    @Override
    protected void m_8097_() {
        super.m_8097_();
        // IS_CHARGING_CROSSBOW starts as false. isChargingCrossbow and m_6136_ read and write this
        // entry, so it has to be defined here before either of them runs.
        this.f_19804_.m_135372_(IS_CHARGING_CROSSBOW, false);
    }

    /**
     * Only the exact item Items.f_42717_ passes, because the check compares item identity rather
     * than item class.
     */
    public boolean m_5886_(ProjectileWeaponItem projectileWeapon) {
        return projectileWeapon == Items.f_42717_;
    }
    public boolean isChargingCrossbow() {
        return this.f_19804_.m_135370_(IS_CHARGING_CROSSBOW);
    }

    /**
     * Writing through f_19804_ keeps the value in the synced data that m_6768_ reads through
     * isChargingCrossbow.
     */
    public void m_6136_(boolean isCharging) {
        this.f_19804_.m_135381_(IS_CHARGING_CROSSBOW, isCharging);
    }
    public void m_5847_() {
        this.f_20891_ = 0;
    }
    /**
     * The checks run in order: charging beats holding, and holding a CrossbowItem stack found by
     * m_21093_ beats the attack state. For example, a mob holding a crossbow that is not charging
     * gets CROSSBOW_HOLD even while m_5912_ is true.
     */
    public AbstractIllager.IllagerArmPose m_6768_() {
        if (this.isChargingCrossbow()) {
            return AbstractIllager.IllagerArmPose.CROSSBOW_CHARGE;
        } else if (this.m_21093_((stack) -> {
            return stack.m_41720_() instanceof CrossbowItem;
        })) {
            return AbstractIllager.IllagerArmPose.CROSSBOW_HOLD;
        } else {
            return this.m_5912_() ? AbstractIllager.IllagerArmPose.ATTACKING : IllagerArmPose.NEUTRAL;
        }
    }
    /**
     * Every block position scores 0.0, so none ranks above another.
     */
    public float m_5610_(BlockPos pos, LevelReader levelReader) {
        return 0.0f;
    }

    public int m_5792_() {
        return 1;
    }
    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor levelAccessor, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        this.m_6851_(difficulty);
        this.m_6850_(difficulty);
        return super.m_6518_(levelAccessor, difficulty, spawnType, spawnData, dataTag);
    }
    protected void m_6851_(DifficultyInstance difficulty) {
        // The difficulty is not consulted, and any earlier main-hand item is replaced by a new
        // DRAGON_HUNTER_CROSSBOW.
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.DRAGON_HUNTER_CROSSBOW.get()));
    }

    @Override
    protected void m_7908_(float chanceMultiplier) {
        super.m_7908_(chanceMultiplier);
        // nextInt(300) equals 0 for one value out of 300, about a 0.33% chance. chanceMultiplier
        // only affects the superclass call.
        if (this.f_19796_.nextInt(300) == 0) {
            ItemStack itemstack = this.m_21205_();
            // Only a main-hand stack that is DRAGON_HUNTER_CROSSBOW is changed.
            if (itemstack.m_150930_(ModItems.DRAGON_HUNTER_CROSSBOW.get())) {
                Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(itemstack);
                // putIfAbsent keeps any existing level of Enchantments.f_44961_. A crossbow
                // already at level 2 stays at 2, and a bare one gets level 1.
                enchantments.putIfAbsent(Enchantments.f_44961_, 1);
                EnchantmentHelper.m_44865_(enchantments, itemstack);
                // The stack is set back into the main hand after the updated enchantment map is
                // written into it.
                this.m_8061_(EquipmentSlot.MAINHAND, itemstack);
            }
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

    public void m_6504_(LivingEntity target, float distanceFactor) {
        // CROSSBOW_POWER is the same value that m_5811_ uses when it aims the projectile.
        this.m_32336_(this, CROSSBOW_POWER);
    }

    public void m_5811_(LivingEntity target, ItemStack crossbowStack, Projectile projectile, float projectileAngle) {
        // Only Arrow projectiles can carry the effect. nextFloat lies in [0, 1), so <= 0.20 holds
        // on about one shot in five, and the effect lasts 1200 ticks at amplifier 0.
        if (projectile instanceof Arrow arrow && this.m_21187_().nextFloat() <= 0.20F) {
            arrow.m_36870_(new MobEffectInstance(ModEffects.REFINED_DRAGON_ROOT.get(), 1200, 0));
        }
        // The aim vector is the target minus this mob on each axis. With m_20188_ at 65.6 for
        // both, y comes to -0.4, so the shot is aimed 0.4 below the target's m_20188_ height.
        double x = target.m_20185_() - this.m_20185_();
        double z = target.m_20189_() - this.m_20189_();
        double y = target.m_20188_() - 0.4 - this.m_20188_();
        // The same power as in m_6504_; the 0.5 is the spread passed along with it.
        projectile.m_6686_(x, y, z, CROSSBOW_POWER, 0.5F);
    }

    public void m_7895_(int wave, boolean unused) {

    }
    public SoundEvent m_7930_() {
        return SoundEvents.f_12308_;
    }

    /**
     * Being static, it is created when the class loads, before any instance reaches m_8097_, even
     * though it is declared below the methods that use it.
     */
    private static final EntityDataAccessor<Boolean> IS_CHARGING_CROSSBOW = SynchedEntityData.m_135353_(DragonHunterMarksmanEntity.class, EntityDataSerializers.f_135035_);
    private static final float CROSSBOW_POWER = 1.6F;
    /**
     * Does nothing for a player whose m_150110_().f_35937_ flag is set. Every AbstractIllager
     * found in the 32.0 box built from pos gets the player through m_6710_ and m_6703_. When
     * requireLineOfSight is true, an illager whose m_21574_ check of the player fails is skipped.
     * The spearer's version uses 18.0.
     */
    public static void alertNearbyEntities(Level level, Player player, BlockPos pos, boolean requireLineOfSight) {
        if (player.m_150110_().f_35937_) return;
        AABB alertZone = new AABB(pos).m_82400_(32.0D);
        List<AbstractIllager> nearbyIllagers = level.m_45976_(AbstractIllager.class, alertZone);
        for (AbstractIllager illager : nearbyIllagers) {
            if (requireLineOfSight && !illager.m_21574_().m_148306_(player)) continue;
            illager.m_6710_(player);
            illager.m_6703_(player);
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Damage from an ally skips all alerting and just returns the superclass result.
        if (source.m_7639_() instanceof LivingEntity attacker && this.m_7307_(attacker)) {
            return super.m_6469_(source, amount);
        }
        // Damage is applied first, so only a hit the superclass reports as true can raise an
        // alert.
        boolean tookDamage = super.m_6469_(source, amount);
        // Nearby illagers without a target turn on the attacker
        if (tookDamage && source.m_7639_() instanceof LivingEntity attacker) {
            // An attacking player with the f_35937_ flag still gets true returned, but no illager
            // is alerted.
            if (attacker instanceof Player player && player.m_150110_().f_35937_) return true;
            double radius = 18.0D;
            AABB alertBox = this.m_142469_().m_82377_(radius, radius, radius);
            // The predicate leaves this mob out of its own alert list.
            List<AbstractIllager> nearbyIllagers = this.f_19853_.m_6443_(AbstractIllager.class, alertBox, entity -> entity != this);
            for (AbstractIllager illager : nearbyIllagers) {
                // Illagers that already have an m_5448_ target keep it, and only those with null
                // get the attacker.
                if (illager.m_5448_() == null) {
                    illager.m_6710_(attacker);
                }
            }
        }
        return tookDamage;
    }
}
