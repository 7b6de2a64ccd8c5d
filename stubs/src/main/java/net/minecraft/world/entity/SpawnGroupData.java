// Stand-in for the game's SpawnGroupData (see README): data shared by a group spawned together.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
