// Stand-in for the game's Blocks (see README): the vanilla blocks the mod's code and data files name, registered by id.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    /** Stand-in: the block of every position nothing was set at. */
    public static final Block AIR = register("air", new Block(Properties.m_60939_(Material.f_76300_).m_60910_()));
    public static final Block f_49990_ = register("water", new Block(Properties.m_60939_(Material.f_76300_).m_60910_()) {
        @Override
        public FluidState fluid() {
            return Fluids.f_76193_.state;
        }
    });
    public static final Block f_152499_ = register("powder_snow", new Block(Properties.m_60939_(Material.f_76300_).m_60910_()));

    // Named by the mod's block tags only (some through the game's tags); the stand-in's materials carry no behaviour.
    static {
        for (String path : new String[] {"stone", "dirt", "grass_block", "gravel", "sand", "ice", "packed_ice", "blue_ice"}) {
            register(path, new Block(Properties.m_60939_(Material.f_76278_)));
        }
        register("oak_log", new Block(Properties.m_60939_(Material.f_76320_)));
        register("oak_leaves", new Block(Properties.m_60939_(Material.f_76300_)));
        for (String path : new String[] {"chest", "barrel"}) {
            register(path, new Block(Properties.m_60939_(Material.f_76320_)) {
                @Override
                public BlockEntity blockEntity() {
                    return new BaseContainerBlockEntity();
                }
            });
        }
    }

    private static Block register(String path, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", path), block);
        return block;
    }
}
