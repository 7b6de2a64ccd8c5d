/*
 * Pressure plate subclass whose m_7892_ override acts on living entities that touch it. It returns
 * early when f_46443_ is set, on peaceful difficulty, or for entities that are not living. Past
 * that check it may call m_6469_ and then always adds a TRAPPED effect.
 */
package net.velvevio.archipelagoadditions.util;

import net.velvevio.archipelagoadditions.effect.ModEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.state.BlockState;

public class ModBearTrapBlock extends PressurePlateBlock {

    /**
     * Sensitivity and properties pass unchanged to PressurePlateBlock.
     */
    public ModBearTrapBlock(Sensitivity pSensitivity, Properties pProperties) {
        super(pSensitivity, pProperties);
    }

    @Override
    public void m_7892_(BlockState pState, Level pLevel, BlockPos pPos, Entity pEntity) {
        // The pattern match binds livingentity only when the instanceof test succeeds, so the
        // later lines use it without a cast.
        if (pLevel.f_46443_ || pLevel.m_46791_() == Difficulty.PEACEFUL || !(pEntity instanceof LivingEntity livingentity)) {
            return;
        }

        // The damage is applied only while m_6016_() is below 1. The effect below is applied on
        // every contact that gets past the early return.
        if (m_6016_(pState) < 1) {
            livingentity.m_6469_(DamageSource.f_19321_, 4.0f);
        }
        // The duration of 20 ticks is one second at the standard tick rate.
        livingentity.m_7292_(new MobEffectInstance(ModEffects.TRAPPED.get(),20));
    }
}
