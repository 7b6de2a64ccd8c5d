// Stand-in for the game's Ravager (see README): the big raid beast illagers ride (no goals here).
package net.minecraft.world.entity.monster;

import javax.annotation.Nullable;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;

public class Ravager extends Raider {
    public Ravager(EntityType<? extends Ravager> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_7895_(int wave, boolean unused) {
    }

    /** The stand-in has no ravager sounds. */
    @Override
    @Nullable
    public SoundEvent m_7930_() {
        return null;
    }
}
