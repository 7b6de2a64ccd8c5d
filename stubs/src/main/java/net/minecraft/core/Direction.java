// Stand-in for the game's Direction (see README): the one direction and axis the mod names.
package net.minecraft.core;

public enum Direction {
    /**
     * The game's enum has six directions; this one has only UP.
     */
    UP;

    public enum Axis {
        Y
    }
}
