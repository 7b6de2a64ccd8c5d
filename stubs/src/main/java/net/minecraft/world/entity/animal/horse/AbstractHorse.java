// Stand-in for the game's AbstractHorse (see README): only its tamed check (no horses are made here).
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public abstract class AbstractHorse extends Animal {
    protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) {
        super(type, level);
    }

    /**
     * Always false, unlike the game's tamed flag.
     */
    public boolean m_30614_() {
        return false;
    }
}
