// Stand-in for the game's MobSpawnType (see README): why a mob spawns.
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL
}
