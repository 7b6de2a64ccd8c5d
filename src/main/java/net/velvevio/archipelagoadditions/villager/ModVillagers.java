package net.velvevio.archipelagoadditions.villager;

import com.google.common.collect.ImmutableSet;

import net.velvevio.archipelagoadditions.ArchipelagoAdditions;
import net.velvevio.archipelagoadditions.block.ModBlocks;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The crate's work site and the profession that claims it.
 */
public class ModVillagers {
    /**
     * The work-site supplier reads the crate block, so it relies on blocks being registered before
     * POI types.
     */
    public static final DeferredRegister<PoiType> POI_TYPES = DeferredRegister.create(ForgeRegistries.POI_TYPES, ArchipelagoAdditions.MOD_ID);
    public static final DeferredRegister<VillagerProfession> VILLAGER_PROFESSIONS = DeferredRegister.create(ForgeRegistries.PROFESSIONS, ArchipelagoAdditions.MOD_ID);

    // Every state of the egg crate is a work site; one villager per crate, claimed within one block.
    public static final RegistryObject<PoiType> DRAGON_PROOF_EGG_CRATE_POI = POI_TYPES.register("dragon_proof_egg_crate_poi",
            () -> new PoiType("dragon_proof_egg_crate_poi",
                    ImmutableSet.copyOf(ModBlocks.DRAGON_PROOF_EGG_CRATE.get().m_49965_().m_61056_()), 1, 1));

    // No items of its own to gather, no second work block and no work sound.
    public static final RegistryObject<VillagerProfession> DRAGON_HUNTER_TRADER = VILLAGER_PROFESSIONS.register("dragon_hunter_trader",
            () -> new VillagerProfession("dragon_hunter_trader", DRAGON_PROOF_EGG_CRATE_POI.get(),
                    ImmutableSet.of(), ImmutableSet.of(), null));
}
