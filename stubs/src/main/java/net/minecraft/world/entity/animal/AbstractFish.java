// Stand-in for the game's AbstractFish (see README): a swimmer caught with a water bucket.
package net.minecraft.world.entity.animal;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class AbstractFish extends WaterAnimal {
    public AbstractFish(EntityType<? extends AbstractFish> type, Level level) {
        super(type, level);
    }

    public abstract ItemStack m_142563_();

    protected abstract SoundEvent m_5699_();

    @Override
    protected PathNavigation m_6037_(Level level) {
        return new WaterBoundPathNavigation(this, level);
    }

    /** A water bucket in the hand becomes the fish's bucket and the fish leaves the level. */
    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        Item waterBucket = ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", "water_bucket"));
        if (m_6084_() && waterBucket != null && player.m_21120_(hand).m_150930_(waterBucket)) {
            if (!f_19853_.m_5776_()) {
                // The game also saves the fish into the bucket, plays a pickup sound and lets a
                // creative player keep the water bucket.
                player.setItemInHand(hand, m_142563_());
                m_142687_(RemovalReason.DISCARDED);
            }
            return InteractionResult.SUCCESS;
        }
        return super.m_6071_(player, hand);
    }
}
