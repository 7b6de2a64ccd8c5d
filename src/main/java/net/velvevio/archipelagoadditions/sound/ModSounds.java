/*
 * Declares three giant screaming eel sound events in a deferred register; each RegistryObject only
 * resolves after SOUND_EVENTS has been registered on the mod event bus and registration has run.
 */
package net.velvevio.archipelagoadditions.sound;

import net.velvevio.archipelagoadditions.ArchipelagoAdditions;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, ArchipelagoAdditions.MOD_ID);

    public static final RegistryObject<SoundEvent> GIANT_SCREAMING_EEL_IDLE = register("giant_screaming_eel_idle");
    public static final RegistryObject<SoundEvent> GIANT_SCREAMING_EEL_HURT = register("giant_screaming_eel_hurt");
    public static final RegistryObject<SoundEvent> GIANT_SCREAMING_EEL_DYING = register("giant_screaming_eel_dying");

    /**
     * Uses one name both as the registry key and as the sound's location, so the two ids never
     * differ.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        return SOUND_EVENTS.register(name, () -> new SoundEvent(new ResourceLocation(ArchipelagoAdditions.MOD_ID, name)));
    }
}
