/*
 * Holds the mod's block register; blocks made through registerWithItem also get a plain block item
 * of the same name in ModItems.ITEMS. Every block is built by a supplier, so nothing is made until
 * Forge fires the block registry event.
 */
package net.velvevio.archipelagoadditions.block;

import java.util.function.Supplier;

import net.velvevio.archipelagoadditions.ArchipelagoAdditions;
import net.velvevio.archipelagoadditions.item.ModItems;
import net.velvevio.archipelagoadditions.util.ModBearTrapBlock;
import net.velvevio.archipelagoadditions.util.ModBlueOleanderBlock;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, ArchipelagoAdditions.MOD_ID);

    // Also the dragon hunter trader's work site (ModVillagers).
    public static final RegistryObject<Block> DRAGON_PROOF_EGG_CRATE = registerWithItem("dragon_proof_egg_crate",
            () -> new Block(BlockBehaviour.Properties.m_60939_(Material.f_76320_).m_60978_(2.0F)));
    // Its item is ModItems.BLUE_OLEANDER_FLOWER; in suspicious stew it gives poison.
    public static final RegistryObject<Block> BLUE_OLEANDER = BLOCKS.register("blue_oleander",
            () -> new ModBlueOleanderBlock(MobEffects.f_19614_, BlockBehaviour.Properties.m_60939_(Material.f_76300_).m_60910_().m_60966_()));
    /**
     * Registered with its own item, unlike the blue oleander, whose item comes from ModItems.
     */
    public static final RegistryObject<Block> BEAR_TRAP = registerWithItem("bear_trap",
            () -> new ModBearTrapBlock(PressurePlateBlock.Sensitivity.MOBS, BlockBehaviour.Properties.m_60939_(Material.f_76279_).m_60910_().m_60978_(1.0F)));

    /**
     * Returns the block's RegistryObject, so callers use it like any other block field here; the
     * item's supplier calls registered.get() only when the item is finally built, not while this
     * method runs.
     */
    private static RegistryObject<Block> registerWithItem(String name, Supplier<Block> block) {
        RegistryObject<Block> registered = BLOCKS.register(name, block);
        // Items are registered after blocks, so the block exists when its item is made.
        ModItems.ITEMS.register(name, () -> new BlockItem(registered.get(), new Item.Properties()));
        return registered;
    }
}
