// Stand-in for the game's MoverType (see README): what moves an entity.
package net.minecraft.world.entity;

public enum MoverType {
    SELF
}
