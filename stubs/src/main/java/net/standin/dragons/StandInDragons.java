// Stand-in for the outside dragon mod's dragon (see README): registers its dragon and a smaller kind, with their attributes.
package net.standin.dragons;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod("standindragons")
public class StandInDragons {
    private static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITIES, "standindragons");

    public static final RegistryObject<EntityType<StandInDragon>> DRAGON = ENTITIES.register("dragon",
            () -> EntityType.Builder.m_20704_(StandInDragon::new, MobCategory.CREATURE).m_20699_(2.0F, 2.0F).m_20712_("standindragons:dragon"));
    // In the small_dragon tag, so it perches.
    public static final RegistryObject<EntityType<StandInDragon>> SMALL_DRAGON = ENTITIES.register("small_dragon",
            () -> EntityType.Builder.m_20704_(StandInDragon::new, MobCategory.CREATURE).m_20699_(0.6F, 0.6F).m_20712_("standindragons:small_dragon"));

    public StandInDragons() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ENTITIES.register(modEventBus);
        modEventBus.addListener(EventPriority.NORMAL, false, EntityAttributeCreationEvent.class, event -> {
            event.put(DRAGON.get(), StandInDragon.attributes());
            event.put(SMALL_DRAGON.get(), StandInDragon.attributes());
        });
    }
}
