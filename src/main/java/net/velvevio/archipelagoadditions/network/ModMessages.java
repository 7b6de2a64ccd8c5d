/*
 * Builds the Forge SimpleChannel archipelagoadditions:main, registers AbilityKeybind on it and
 * sends registered messages to the server; register must run first, as the channel encodes each
 * message by its registered class.
 */
package net.velvevio.archipelagoadditions.network;

import net.velvevio.archipelagoadditions.ArchipelagoAdditions;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's one network channel; the client sends its ability key presses through it.
 */
public class ModMessages {
    /**
     * Client and server each accept the other only when its version string equals this one.
     */
    private static final String PROTOCOL_VERSION = "1";
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(ArchipelagoAdditions.MOD_ID, "main"),
            () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    public static void register() {
        CHANNEL.registerMessage(0, AbilityKeybind.class, AbilityKeybind::encode, AbilityKeybind::decode, AbilityKeybind::handle);
    }

    public static void sendToServer(Object message) {
        CHANNEL.sendToServer(message);
    }
}
