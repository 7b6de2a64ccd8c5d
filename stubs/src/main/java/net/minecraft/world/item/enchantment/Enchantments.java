// Stand-in for the game's Enchantments (see README): the enchantment the mod names.
package net.minecraft.world.item.enchantment;

public class Enchantments {
    public static final Enchantment f_44961_ = new Enchantment();
}
