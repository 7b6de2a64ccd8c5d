// Stand-in for the game's MobBucketItem (see README): a water bucket holding a mob, with Forge's supplier constructor.
package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.material.Fluid;

public class MobBucketItem extends BucketItem {
    public MobBucketItem(Supplier<? extends EntityType<?>> entityType, Supplier<? extends Fluid> fluid,
                         Supplier<? extends SoundEvent> emptySound, Properties properties) {
        // The entity type and empty sound are ignored here, unlike Forge's class, which keeps
        // both.
        super(fluid, properties);
    }
}
