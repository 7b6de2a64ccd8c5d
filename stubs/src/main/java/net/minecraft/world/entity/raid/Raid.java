// Stand-in for the game's Raid (see README): the type only; no raids run here.
package net.minecraft.world.entity.raid;

public class Raid {
}
