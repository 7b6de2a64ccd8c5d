/*
 * Flower block that applies MobEffects.f_19614_ to living entities in contact with it. It skips
 * this when f_46443_ is set, on peaceful difficulty, or for entities that are not living.
 */
package net.velvevio.archipelagoadditions.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.state.BlockState;

public class ModBlueOleanderBlock extends FlowerBlock {
    public ModBlueOleanderBlock(MobEffect pSuspiciousStewEffect, Properties pProperties) {
        // The 8 passed to FlowerBlock is fixed here, so callers choose only the suspicious-stew
        // effect.
        super(pSuspiciousStewEffect, 8, pProperties);
    }

    @Override
    public void m_7892_(BlockState pState, Level pLevel, BlockPos pPos, Entity pEntity) {
        if (pLevel.f_46443_ || pLevel.m_46791_() == Difficulty.PEACEFUL || !(pEntity instanceof LivingEntity livingentity))
            return;

        // 40 ticks is two seconds, and a new instance is applied on every contact call.
        livingentity.m_7292_(new MobEffectInstance(MobEffects.f_19614_,40));
    }
}
