// Stand-in for the game's ArmorMaterials (see README): the vanilla armor material the mod's armor uses.
package net.minecraft.world.item;

public enum ArmorMaterials {
    IRON
}
