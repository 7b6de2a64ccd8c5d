// Stand-in for the game's MoveControl (see README): turns the mob to the wanted position and sets its speed; swimmers also rise or sink, walkers jump when blocked.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class MoveControl {
    protected final Mob mob;
    protected double f_24975_;
    protected double f_24976_;
    protected double f_24977_;
    protected double f_24978_;
    protected Operation f_24981_ = Operation.WAIT;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    public void m_6849_(double x, double y, double z, double speed) {
        f_24975_ = x;
        f_24976_ = y;
        f_24977_ = z;
        f_24978_ = speed;
        f_24981_ = Operation.MOVE_TO;
    }

    public void m_8126_() {
        if (f_24981_ != Operation.MOVE_TO) {
            mob.m_7910_(0.0F);
            return;
        }
        f_24981_ = Operation.WAIT;
        double dx = f_24975_ - mob.m_20185_(), dy = f_24976_ - mob.m_20186_(), dz = f_24977_ - mob.m_20189_();
        double distanceSqr = dx * dx + dy * dy + dz * dz;
        if (distanceSqr < 2.5E-7) {
            mob.m_7910_(0.0F);
            return;
        }
        mob.m_146922_(m_24991_(mob.m_146908_(), (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F, 90.0F));
        float speed = (float) (f_24978_ * mob.m_21133_(Attributes.f_22279_));
        mob.m_7910_(speed);
        Vec3 v = mob.m_20184_();
        if (mob.m_20069_()) {
            mob.m_20256_(v.m_82520_(0, dy / Math.sqrt(distanceSqr) * speed * 0.1, 0));
        } else if (mob.f_19861_ && mob.f_19863_) {
            mob.m_20334_(v.f_82479_, 0.42, v.f_82481_);
        }
    }

    /** The angle from turned toward to by at most max degrees. */
    protected float m_24991_(float from, float to, float max) {
        float difference = ((to - from) % 360.0F + 540.0F) % 360.0F - 180.0F;
        return from + Math.max(-max, Math.min(max, difference));
    }

    /**
     * The game's enum also has STRAFE and JUMPING.
     */
    public enum Operation {
        WAIT,
        MOVE_TO
    }
}
