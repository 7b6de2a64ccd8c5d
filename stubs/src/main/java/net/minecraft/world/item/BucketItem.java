// Stand-in for the game's BucketItem (see README): a bucket of a fluid, with Forge's supplier constructor.
package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.world.level.material.Fluid;

public class BucketItem extends Item {
    public BucketItem(Supplier<? extends Fluid> fluid, Properties properties) {
        // Fluid ignored.
        super(properties);
    }
}
