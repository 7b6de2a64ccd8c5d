// Stand-in for the game's FlyingPathNavigation (see README): navigation of fliers.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class FlyingPathNavigation extends PathNavigation {
    public FlyingPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    public void m_26440_(boolean canOpenDoors) {
        this.openDoors = canOpenDoors;
    }

    /** Straight lines need no floating or door rules. */
    public void m_7008_(boolean canFloat) {
    }

    public void m_26443_(boolean canPassDoors) {
    }
}
