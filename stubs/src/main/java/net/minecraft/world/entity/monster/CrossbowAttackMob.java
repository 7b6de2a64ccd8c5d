// Stand-in for the game's CrossbowAttackMob (see README): a mob whose crossbow shot puts an arrow in the level.
package net.minecraft.world.entity.monster;

import javax.annotation.Nullable;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;

public interface CrossbowAttackMob extends RangedAttackMob {
    void m_6136_(boolean charging);

    void m_5811_(LivingEntity target, ItemStack crossbow, Projectile projectile, float angle);

    void m_5847_();

    @Nullable
    LivingEntity m_5448_();

    /** With a crossbow in hand and a target: an arrow from the shooter, aimed by m_5811_, added to the level. */
    default void m_32336_(LivingEntity shooter, float velocity) {
        LivingEntity target = m_5448_();
        InteractionHand hand = shooter.m_21120_(InteractionHand.MAIN_HAND).m_41720_() instanceof CrossbowItem
                ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
        ItemStack crossbow = shooter.m_21120_(hand);
        if (target == null || !(crossbow.m_41720_() instanceof CrossbowItem)) return;
        Arrow arrow = new Arrow(shooter.f_19853_, shooter);
        m_5811_(target, crossbow, arrow, 0.0F);
        shooter.f_19853_.m_7967_(arrow);
        m_5847_();
    }
}
