// Stand-in for the game's LootTable (see README): pools of weighted items; Forge's global loot modifiers act after the roll.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.loot.IGlobalLootModifier;

public class LootTable {
    record Entry(Item item, int weight) {}

    record Pool(int minRolls, int maxRolls, List<Entry> entries) {}

    private final ResourceLocation id;
    private final List<Pool> pools;
    private final LootTables tables;

    LootTable(ResourceLocation id, List<Pool> pools, LootTables tables) {
        this.id = id;
        this.pools = List.copyOf(pools);
        this.tables = tables;
    }

    /** getRandomItems: one stack of one item per roll of each pool, then every global loot modifier. */
    public List<ItemStack> m_79129_(LootContext context) {
        context.setQueriedLootTableId(id);
        Random random = context.m_78933_();
        List<ItemStack> loot = new ArrayList<>();
        for (Pool pool : pools) {
            int rolls = pool.minRolls() + random.nextInt(pool.maxRolls() - pool.minRolls() + 1);
            int total = pool.entries().stream().mapToInt(Entry::weight).sum();
            for (int i = 0; i < rolls && total > 0; i++) {
                int pick = random.nextInt(total);
                for (Entry entry : pool.entries()) {
                    pick -= entry.weight();
                    if (pick < 0) {
                        loot.add(new ItemStack(entry.item(), 1));
                        break;
                    }
                }
            }
        }
        for (IGlobalLootModifier modifier : tables.modifiers()) {
            loot = modifier.apply(loot, context);
        }
        return loot;
    }
}
