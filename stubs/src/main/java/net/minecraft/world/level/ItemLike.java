// Stand-in for the game's ItemLike (see README): anything that stands for an item (items, blocks with an item).
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
