// Stand-in for the game's BasePressurePlateBlock (see README): a pressure plate's signal.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public abstract class BasePressurePlateBlock extends Block {
    protected BasePressurePlateBlock(Properties properties) {
        super(properties);
    }

    /** A block here has one state, and nothing presses a plate here: its signal is 0. */
    protected int m_6016_(BlockState state) {
        return 0;
    }
}
