// Stand-in for the game's VillagerProfession (see README): a villager's job; the two vanilla ones the mod trades with register here.
package net.minecraft.world.entity.npc;

import java.util.Set;

import com.google.common.collect.ImmutableSet;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class VillagerProfession {
    /** FARMER */
    public static final VillagerProfession f_35590_ = vanilla("farmer");
    /** FISHERMAN */
    public static final VillagerProfession f_35591_ = vanilla("fisherman");

    private final String name;

    /**
     * Keeps only the name; the game's constructor also stores the point of interest, requested
     * items, secondary blocks and work sound.
     */
    public VillagerProfession(String name, PoiType poiType, ImmutableSet<Item> requestedItems, ImmutableSet<Block> secondaryPoi, SoundEvent workSound) {
        this.name = name;
    }

    private static VillagerProfession vanilla(String name) {
        VillagerProfession profession = new VillagerProfession(name, new PoiType(name, Set.of(), 1, 1), ImmutableSet.of(), ImmutableSet.of(), null);
        ForgeRegistries.PROFESSIONS.register(new ResourceLocation("minecraft", name), profession);
        return profession;
    }

    @Override
    public String toString() {
        return name;
    }
}
