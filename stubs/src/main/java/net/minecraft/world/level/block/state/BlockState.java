// Stand-in for the game's BlockState (see README): the one state of a block.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    /** Stand-in helper: the block of this state. */
    public Block getBlock() {
        return block;
    }

    /** Stand-in helper. */
    public boolean isAir() {
        return block == Blocks.AIR;
    }

    public boolean m_60713_(Block other) {
        return block == other;
    }

    public boolean m_204336_(TagKey<Block> tag) {
        return tag.contains(ForgeRegistries.BLOCKS.getKey(block));
    }

    /** Every face of a solid block is sturdy. */
    public boolean m_60783_(LevelReader level, BlockPos pos, Direction face) {
        return block.solid();
    }

    public VoxelShape m_60812_(LevelReader level, BlockPos pos) {
        return block.solid() ? VoxelShape.BLOCK : VoxelShape.EMPTY;
    }
}
