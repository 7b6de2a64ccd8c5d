// Stand-in for the game's Animal (see README): falls in love for 600 ticks when fed its food; two in love can mate.
package net.minecraft.world.entity.animal;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Animal extends AgeableMob {
    private int inLove;

    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    public boolean m_27593_() {
        return inLove > 0;
    }

    /** Stand-in helper: no longer in love (after mating). */
    public void resetLove() {
        inLove = 0;
    }

    /**
     * Nothing counts as food in this stub, unlike the game's Animal, where wheat does.
     */
    public boolean m_6898_(ItemStack stack) {
        return false;
    }

    public boolean m_7848_(Animal other) {
        return other != this && other.getClass() == getClass() && m_27593_() && other.m_27593_();
    }

    /** Its food (one used up, none in creative) makes it fall in love. */
    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (m_6898_(stack) && !m_27593_()) {
            if (!player.m_150110_().f_35937_) stack.m_41774_(1);
            inLove = 600;
            return InteractionResult.SUCCESS;
        }
        return super.m_6071_(player, hand);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (inLove > 0) inLove--;
    }
}
