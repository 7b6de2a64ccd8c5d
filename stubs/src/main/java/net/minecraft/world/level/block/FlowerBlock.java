// Stand-in for the game's FlowerBlock (see README): a plain block here (its stew effect is not used).
package net.minecraft.world.level.block;

import net.minecraft.world.effect.MobEffect;

public class FlowerBlock extends Block {
    public FlowerBlock(MobEffect suspiciousStewEffect, int effectDuration, Properties properties) {
        super(properties);
    }
}
