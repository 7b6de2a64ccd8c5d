// Stand-in for the game's FlyingMoveControl (see README): flies straight at the wanted position at flying speed (walking speed on the ground).
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class FlyingMoveControl extends MoveControl {
    /**
     * Ignored here; the game limits pitch turns by maxTurn and keeps gravity off when stopped if
     * hoversInPlace.
     */
    public FlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) {
        super(mob);
    }

    @Override
    public void m_8126_() {
        if (f_24981_ != Operation.MOVE_TO) {
            mob.m_7910_(0.0F);
            mob.yya = 0.0F;
            return;
        }
        f_24981_ = Operation.WAIT;
        double dx = f_24975_ - mob.m_20185_(), dy = f_24976_ - mob.m_20186_(), dz = f_24977_ - mob.m_20189_();
        if (dx * dx + dy * dy + dz * dz < 2.5E-7) {
            mob.m_7910_(0.0F);
            mob.yya = 0.0F;
            return;
        }
        mob.m_146922_(m_24991_(mob.m_146908_(), (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F, 90.0F));
        float speed = (float) (f_24978_ * mob.m_21133_(mob.f_19861_ ? Attributes.f_22279_ : Attributes.f_22280_));
        mob.m_7910_(speed);
        mob.yya = Math.abs(dy) > 1.0E-5 ? (dy > 0 ? speed : -speed) : 0.0F;
    }
}
