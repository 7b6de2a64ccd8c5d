// Stand-in for the game's Raider (see README): a patrolling monster that raids (never in a raid or celebrating here).
package net.minecraft.world.entity.raid;

import javax.annotation.Nullable;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.PatrollingMonster;
import net.minecraft.world.level.Level;

public abstract class Raider extends PatrollingMonster {
    protected Raider(EntityType<? extends Raider> type, Level level) {
        super(type, level);
    }

    @Nullable
    public Raid m_37885_() {
        return null;
    }

    public boolean m_37888_() {
        return false;
    }

    public abstract void m_7895_(int wave, boolean unused);

    public abstract SoundEvent m_7930_();
}
