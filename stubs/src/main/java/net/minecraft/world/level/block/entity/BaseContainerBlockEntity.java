// Stand-in for the game's BaseContainerBlockEntity (see README): a block entity that holds items (a chest, a barrel).
package net.minecraft.world.level.block.entity;

public class BaseContainerBlockEntity extends BlockEntity {
}
