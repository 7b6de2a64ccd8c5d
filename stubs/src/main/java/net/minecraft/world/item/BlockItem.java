// Stand-in for the game's BlockItem (see README): the item of a block; it becomes the block's item.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    public BlockItem(Block block, Properties properties) {
        super(properties);
        block.item = this;
    }
}
