// Stand-in for the game's Enchantment (see README): an enchantment, known by identity.
package net.minecraft.world.item.enchantment;

public class Enchantment {
}
