// Stand-in for the game's Vex (see README): a summoned flier that knows its summoner.
package net.minecraft.world.entity.monster;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class Vex extends PathfinderMob {
    @Nullable
    private Mob owner;

    public Vex(EntityType<? extends Vex> type, Level level) {
        super(type, level);
    }

    @Nullable
    public Mob m_34026_() {
        return owner;
    }

    /** Stand-in helper: the summoner (an evoker summons its vexes). */
    public void setOwner(@Nullable Mob owner) {
        this.owner = owner;
    }
}
