// Stand-in for the game's PatrollingMonster (see README): a monster that may lead a patrol.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public abstract class PatrollingMonster extends PathfinderMob {
    protected PatrollingMonster(EntityType<? extends PatrollingMonster> type, Level level) {
        super(type, level);
    }

    public boolean m_33067_() {
        return true;
    }

    /** No patrols here. */
    public void m_33075_(boolean leader) {
    }
}
