// Stand-in for the game's MobCategory (see README): the spawn groups of entity types.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER,
    CREATURE,
    WATER_CREATURE,
    WATER_AMBIENT,
    MISC
}
