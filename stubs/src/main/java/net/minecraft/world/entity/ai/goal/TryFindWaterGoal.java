// Stand-in for the game's TryFindWaterGoal (see README): constructed only; it never starts here.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class TryFindWaterGoal extends Goal {
    public TryFindWaterGoal(PathfinderMob mob) {
    }
}
