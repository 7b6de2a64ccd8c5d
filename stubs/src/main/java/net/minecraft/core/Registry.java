// Stand-in for the game's Registry (see README): only the key of the biome registry.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public abstract class Registry<T> {
    public static final ResourceKey<Registry<Biome>> f_122885_ =
            new ResourceKey<>(new ResourceLocation("root"), new ResourceLocation("worldgen/biome"));
}
