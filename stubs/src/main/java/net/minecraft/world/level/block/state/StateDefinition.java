// Stand-in for the game's StateDefinition (see README): the states a block can take (one here).
package net.minecraft.world.level.block.state;

import java.util.List;

public class StateDefinition {
    private final List<BlockState> states;

    public StateDefinition(List<BlockState> states) {
        this.states = states;
    }

    public List<BlockState> m_61056_() {
        return states;
    }
}
