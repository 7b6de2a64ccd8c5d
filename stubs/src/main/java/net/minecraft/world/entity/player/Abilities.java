// Stand-in for the game's Abilities (see README): the player's creative (instabuild) flag.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_;
}
