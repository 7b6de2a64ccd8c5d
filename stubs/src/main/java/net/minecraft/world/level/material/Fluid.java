// Stand-in for the game's Fluid (see README): a fluid known by its id, for fluid tags.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;

public class Fluid {
    final ResourceLocation id;
    /** Stand-in: the fluid's one state. */
    public final FluidState state;

    public Fluid(ResourceLocation id) {
        this.id = id;
        this.state = new FluidState(this);
    }
}
