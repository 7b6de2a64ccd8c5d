// Stand-in for the game's Ingredient (see README): the items of an item tag, as stacks.
package net.minecraft.world.item.crafting;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class Ingredient {
    private final ItemStack[] items;

    private Ingredient(ItemStack[] items) {
        this.items = items;
    }

    /** Every registered item whose id is in the tag. */
    public static Ingredient m_204132_(TagKey<Item> tag) {
        // This resolves the tag at once, so items registered later are missed; the game resolves
        // it on first read.
        return new Ingredient(ForgeRegistries.ITEMS.getValues().stream()
                .filter(item -> tag.contains(ForgeRegistries.ITEMS.getKey(item)))
                .map(ItemStack::new).toArray(ItemStack[]::new));
    }

    public ItemStack[] m_43908_() {
        return items;
    }
}
