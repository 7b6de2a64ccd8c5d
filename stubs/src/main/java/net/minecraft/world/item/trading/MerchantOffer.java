// Stand-in for the game's MerchantOffer (see README): one trade: what it costs and what it gives.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemStack cost;
    private final ItemStack result;

    public MerchantOffer(ItemStack cost, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        // The uses, xp and multiplier are dropped here; the game keeps them.
        this.cost = cost;
        this.result = result;
    }

    public ItemStack getCost() {
        return cost;
    }

    public ItemStack getResult() {
        return result;
    }
}
