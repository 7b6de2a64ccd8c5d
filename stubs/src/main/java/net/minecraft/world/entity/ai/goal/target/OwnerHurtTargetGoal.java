// Stand-in for the game's OwnerHurtTargetGoal (see README): constructed only; it never starts here.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;

public class OwnerHurtTargetGoal extends Goal {
    public OwnerHurtTargetGoal(TamableAnimal tamable) {
    }
}
