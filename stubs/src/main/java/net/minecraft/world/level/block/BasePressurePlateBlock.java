// Stand-in for the game's BasePressurePlateBlock (see README): a pressure plate stays pressed 20 ticks.
package net.minecraft.world.level.block;

public abstract class BasePressurePlateBlock extends Block {
    protected BasePressurePlateBlock(Properties properties) {
        super(properties);
    }

    protected int m_7342_() {
        return 20;
    }
}
