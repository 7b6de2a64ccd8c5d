// Stand-in for the game's EnchantmentHelper (see README): reading and writing a stack's enchantments.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    /** A copy of the stack's enchantments and levels. */
    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        return new LinkedHashMap<>(stack.enchantments());
    }

    /** Replaces the stack's enchantments with the map's. */
    public static void m_44865_(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        stack.enchantments().clear();
        stack.enchantments().putAll(enchantments);
    }
}
