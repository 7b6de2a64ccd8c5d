// Stand-in for the game's BiomeTags (see README): the biome tags the mod names.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public class BiomeTags {
    public static final TagKey<Biome> f_207603_ = new TagKey<>("worldgen/biome", new ResourceLocation("is_ocean"));
    public static final TagKey<Biome> f_207605_ = new TagKey<>("worldgen/biome", new ResourceLocation("is_river"));
}
