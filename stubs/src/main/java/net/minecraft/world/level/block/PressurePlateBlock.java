// Stand-in for the game's PressurePlateBlock (see README): a pressure plate with its sensitivity.
package net.minecraft.world.level.block;

public class PressurePlateBlock extends BasePressurePlateBlock {
    public enum Sensitivity {
        MOBS
    }

    public PressurePlateBlock(Sensitivity sensitivity, Properties properties) {
        super(properties);
    }
}
