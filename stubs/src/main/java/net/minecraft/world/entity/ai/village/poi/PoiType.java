// Stand-in for the game's PoiType (see README): a kind of point of interest; only its name is kept.
package net.minecraft.world.entity.ai.village.poi;

import java.util.Set;

import net.minecraft.world.level.block.state.BlockState;

public class PoiType {
    private final String name;

    public PoiType(String name, Set<BlockState> states, int maxTickets, int validRange) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
