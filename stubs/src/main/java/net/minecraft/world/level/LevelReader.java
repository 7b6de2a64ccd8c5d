// Stand-in for the game's LevelReader (see README): reading blocks, fluids, biomes and free space.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public interface LevelReader {
    BlockState m_8055_(BlockPos pos);

    FluidState m_6425_(BlockPos pos);

    Holder<Biome> m_204166_(BlockPos pos);

    int m_5736_();

    boolean m_45784_(Entity entity);

    boolean m_45786_(Entity entity);
}
