package net.velvevio.archipelagoadditions.client;

import net.velvevio.archipelagoadditions.ArchipelagoAdditions;
import net.velvevio.archipelagoadditions.network.AbilityKeybind;
import net.velvevio.archipelagoadditions.network.ModMessages;
import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ClientRegistry;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * The riding ability key: each press asks the server to use the ridden dragon's ability.
 */
@Mod.EventBusSubscriber(modid = ArchipelagoAdditions.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModKeyBindings {
    // 82 is the key code of R.
    public static final KeyMapping ABILITY_KEY = new KeyMapping("key.archipelagoadditions.ability", 82, "key.categories.archipelagoadditions");

    /**
     * Runs on the client only, during setup, when the mod bus posts FMLClientSetupEvent.
     */
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Registration puts the key in the game's controls list under the mod's category, where
        // players can rebind it.
        ClientRegistry.registerKeyBinding(ABILITY_KEY);
        // The client tick is a game bus event, so it is listened to from here rather than through
        // this class's mod bus subscription.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, TickEvent.ClientTickEvent.class, ModKeyBindings::onClientTick);
    }

    /**
     * Runs on every client tick, so a press made between ticks is sent on the next one.
     */
    private static void onClientTick(TickEvent.ClientTickEvent event) {
        // One message per press, however many presses came since the last tick.
        while (ABILITY_KEY.m_90859_()) {
            ModMessages.sendToServer(new AbilityKeybind());
        }
    }
}
