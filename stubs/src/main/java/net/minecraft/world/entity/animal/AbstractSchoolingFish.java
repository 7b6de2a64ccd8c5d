// Stand-in for the game's AbstractSchoolingFish (see README): a fish of schools (no schooling is done here).
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class AbstractSchoolingFish extends AbstractFish {
    public AbstractSchoolingFish(EntityType<? extends AbstractSchoolingFish> type, Level level) {
        super(type, level);
    }

    public int m_6031_() {
        return 4;
    }
}
