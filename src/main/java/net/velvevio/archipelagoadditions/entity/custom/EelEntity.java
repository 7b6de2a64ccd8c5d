/*
 * Defines a water fish that hunts other fish and can be caught in a bucket. Its goals send it back
 * to water, make it swim at random and let it close in with melee attacks, while a target goal
 * picks any fish that is not itself an eel. Health, damage, speed and follow range come from
 * common config. A static spawn predicate limits natural spawns to a band of water reaching 13
 * blocks below sea level, with water both above and below.
 */
package net.velvevio.archipelagoadditions.entity.custom;

import java.util.Random;

import net.velvevio.archipelagoadditions.config.ArchipelagoAdditionsCommonConfigs;
import net.velvevio.archipelagoadditions.entity.ModEntityTypes;
import net.velvevio.archipelagoadditions.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.TryFindWaterGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;

public class EelEntity extends AbstractFish
{
    public EelEntity(EntityType<? extends AbstractFish> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Finding water runs at priority 0, so a stranded eel heads back before wandering (4) or
        // attacking (6).
        this.f_21345_.m_25352_(0, new TryFindWaterGoal(this));
        this.f_21345_.m_25352_(4, new RandomSwimmingGoal(this, 1.0D, 10));
        // Chases at speed 1.2, and true keeps the pursuit going even when the target is out of
        // sight.
        this.f_21345_.m_25352_(6, new MeleeAttackGoal(this, 1.2D, true));

        // An interval of 400 makes target searches rare. Both sight and a reachable path are
        // required, and the filter skips other eels, so eels never hunt each other.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, AbstractFish.class, 400, true, true,
                fish -> fish.m_6095_() != ModEntityTypes.EEL.get()));
    }

    public static AttributeSupplier setAttributes()
    {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, ArchipelagoAdditionsCommonConfigs.EEL_MAX_HEALTH.get())
                .m_22268_(Attributes.f_22281_, ArchipelagoAdditionsCommonConfigs.EEL_ATTACK_DAMAGE.get())
                .m_22268_(Attributes.f_22279_, ArchipelagoAdditionsCommonConfigs.EEL_MOVEMENT_SPEED.get())
                .m_22268_(Attributes.f_22277_, ArchipelagoAdditionsCommonConfigs.EEL_FOLLOW_RANGE.get())
                .m_22265_();
    }

    @Override
    public ItemStack m_142563_() {
        // Catching an eel in a bucket yields the mod's eel bucket item.
        return new ItemStack(ModItems.EEL_BUCKET.get());
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12327_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12003_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return SoundEvents.f_12006_;
    }

    @Override
    protected SoundEvent m_5699_() {
        return SoundEvents.f_12329_;
    }

    public static boolean checkEelSpawnRules(EntityType<? extends EelEntity> pEntityType, LevelAccessor pLevel, MobSpawnType pSpawnType, BlockPos pPos, Random pRand) {
        // First check basic position restrictions
        if (pPos.m_123342_() > pLevel.m_5736_()) {
            return false;
        }

        // Check if in water
        if (!pLevel.m_6425_(pPos).m_205070_(FluidTags.f_13131_)) {
            return false;
        }

        // Check that the block itself is water
        if (!pLevel.m_8055_(pPos).m_60713_(Blocks.f_49990_)) {
            return false;
        }

        // Check depth (between sea level and 13 blocks deep)
        int seaLevel = pLevel.m_5736_();
        // With a sea level of 63, the allowed y runs from 50 to 63 inclusive.
        int minDepth = seaLevel - 13;

        if (pPos.m_123342_() < minDepth || pPos.m_123342_() > seaLevel) {
            return false;
        }

        // Check for water above and below
        boolean isWaterBelow = pLevel.m_6425_(pPos.m_7495_()).m_205070_(FluidTags.f_13131_);
        boolean isWaterAbove = pLevel.m_6425_(pPos.m_7494_()).m_205070_(FluidTags.f_13131_);

        // Needing water below and above keeps spawns off the sea floor, and a spot at sea level
        // passes only if the block above it is water too.
        return isWaterBelow && isWaterAbove;
    }
}
