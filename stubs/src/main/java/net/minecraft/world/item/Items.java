// Stand-in for the game's Items (see README): the vanilla items the mod's code and data files name, registered by id.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_42399_ = register("bowl", new Item(new Item.Properties()));
    public static final Item f_42590_ = register("glass_bottle", new Item(new Item.Properties()));
    public static final Item f_42616_ = register("emerald", new Item(new Item.Properties()));
    public static final Item f_42717_ = register("crossbow", new CrossbowItem(new Item.Properties().m_41487_(1)));

    // By id only: the water bucket (fish are caught with it) and the drops of the stand-in's loot tables.
    static {
        register("water_bucket", new BucketItem(() -> Fluids.f_76193_, new Item.Properties().m_41487_(1)));
        register("stick", new Item(new Item.Properties()));
        register("flint", new Item(new Item.Properties()));
        register("bone", new Item(new Item.Properties()));
    }

    private static Item register(String path, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", path), item);
        return item;
    }
}
