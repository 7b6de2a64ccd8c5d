// Stand-in for the game's BlockPathTypes (see README): the path type the mod sets a malus for.
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
    WATER
}
