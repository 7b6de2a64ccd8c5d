/*
 * Defines a small schooling sea slug that can be caught in a bucket. It has config-driven health
 * and speed and uses the standard fish sounds. Its static spawn predicate allows only water
 * positions between sea level and 13 blocks below it, with water both above and below.
 */
package net.velvevio.archipelagoadditions.entity.custom;

import java.util.Random;

import net.velvevio.archipelagoadditions.config.ArchipelagoAdditionsCommonConfigs;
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
import net.minecraft.world.entity.animal.AbstractSchoolingFish;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;

public class SeaSlugEntity extends AbstractSchoolingFish {
    public SeaSlugEntity(EntityType<? extends AbstractSchoolingFish> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Override
    public int m_6031_() {
        // Limits a school to 5 members.
        return 5;
    }

    /**
     * Max health and movement speed come from the common config, read when this runs.
     */
    public static AttributeSupplier setAttributes(){
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, ArchipelagoAdditionsCommonConfigs.SEA_SLUG_MAX_HEALTH.get())
                .m_22268_(Attributes.f_22279_, ArchipelagoAdditionsCommonConfigs.SEA_SLUG_MOVEMENT_SPEED.get()).m_22265_();
    }

    @Override
    public ItemStack m_142563_() {
        // The bucket capture result is a new stack of the mod's sea slug bucket item.
        return new ItemStack(ModItems.SEA_SLUG_BUCKET.get());
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12327_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12328_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource pDamageSource) {
        return SoundEvents.f_12330_;
    }

    @Override
    protected SoundEvent m_5699_() {
        return SoundEvents.f_12329_;
    }

    /**
     * Every check must pass. The early sea-level test already excludes higher positions, so the
     * range test below only enforces the floor: at sea level 63, y 50 through 63 is allowed and y
     * 49 is not.
     */
    public static boolean checkSeaSlugSpawnRules(EntityType<? extends SeaSlugEntity> pEntityType, LevelAccessor pLevel, MobSpawnType pSpawnType, BlockPos pPos, Random pRand) {
        // Check if the spawn position is at or below sea level
        if (pPos.m_123342_() > pLevel.m_5736_()) {
            return false;
        }

        // Check if the spawn position is in water
        if (!pLevel.m_6425_(pPos).m_205070_(FluidTags.f_13131_)) {
            return false;
        }

        // Check if the block at the spawn position is water
        if (!pLevel.m_8055_(pPos).m_60713_(Blocks.f_49990_)) {
            return false;
        }

        // Check if the position is at most 13 blocks below sea level
        int seaLevel = pLevel.m_5736_();
        // The inclusive floor sits 13 blocks under sea level.
        int minDepth = seaLevel - 13;

        if (pPos.m_123342_() >= minDepth && pPos.m_123342_() <= seaLevel) {
            // Water must sit one block below and one above the position, so the surface water
            // layer under open air cannot spawn slugs.
            boolean isWaterBelow = pLevel.m_6425_(pPos.m_7495_()).m_205070_(FluidTags.f_13131_);
            boolean isWaterAbove = pLevel.m_6425_(pPos.m_7494_()).m_205070_(FluidTags.f_13131_);
            return isWaterBelow && isWaterAbove;
        } else {
            return false;
        }
    }
}
