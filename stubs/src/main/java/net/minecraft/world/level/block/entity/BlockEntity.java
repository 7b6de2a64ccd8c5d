// Stand-in for the game's BlockEntity (see README): data kept with a block; a level holds them by position.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
