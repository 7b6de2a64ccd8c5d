// Stand-in for the game's Block (see README): a block with one state, its item, and what touching it does.
package net.minecraft.world.level.block;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class Block extends BlockBehaviour implements ItemLike {
    private final BlockState defaultState = new BlockState(this);
    private final StateDefinition stateDefinition = new StateDefinition(List.of(defaultState));
    /** Stand-in: the block's item, set by its BlockItem (null without one). */
    public Item item;

    public Block(Properties properties) {
        super(properties);
    }

    public BlockState m_49966_() {
        return defaultState;
    }

    public StateDefinition m_49965_() {
        return stateDefinition;
    }

    /** Called for each entity whose box touches the block; nothing by default. */
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
    }

    /** Stand-in helper: a block with collision is a solid full cube. */
    public boolean solid() {
        return hasCollision;
    }

    /** Stand-in helper: the block entity the block gets when placed (none by default). */
    @Nullable
    public BlockEntity blockEntity() {
        return null;
    }

    /** Stand-in helper: the fluid in the block (none but for water). */
    public FluidState fluid() {
        return Fluids.EMPTY.state;
    }

    @Override
    public Item asItem() {
        // This gives null without a BlockItem here; the game gives the air item.
        return item;
    }
}
