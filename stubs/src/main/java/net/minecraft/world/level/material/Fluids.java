// Stand-in for the game's Fluids (see README): water, and no fluid.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;

public class Fluids {
    /** Stand-in: the fluid of every block but water. */
    public static final Fluid EMPTY = new Fluid(new ResourceLocation("empty"));
    public static final Fluid f_76193_ = new Fluid(new ResourceLocation("water"));
}
