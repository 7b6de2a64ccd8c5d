// Stand-in for the game's AbstractIllager (see README): a raider of the illager kind, with an arm pose.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;

public abstract class AbstractIllager extends Raider {
    protected AbstractIllager(EntityType<? extends AbstractIllager> type, Level level) {
        super(type, level);
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21643_;
    }

    /**
     * The game's default pose is crossed arms.
     */
    public IllagerArmPose m_6768_() {
        return IllagerArmPose.NEUTRAL;
    }

    public enum IllagerArmPose {
        ATTACKING,
        CROSSBOW_HOLD,
        CROSSBOW_CHARGE,
        CELEBRATING,
        NEUTRAL
    }
}
