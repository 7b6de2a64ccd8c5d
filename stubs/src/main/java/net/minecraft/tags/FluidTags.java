// Stand-in for the game's FluidTags (see README): the fluid tag the mod names.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public class FluidTags {
    public static final TagKey<Fluid> f_13131_ = new TagKey<>("fluids", new ResourceLocation("water"));
}
