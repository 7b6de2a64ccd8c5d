// Stand-in for the game's Difficulty (see README): peaceful, and the normal difficulty a level starts with.
package net.minecraft.world;

public enum Difficulty {
    PEACEFUL,
    NORMAL
}
