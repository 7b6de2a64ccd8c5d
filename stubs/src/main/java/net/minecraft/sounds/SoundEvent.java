// Stand-in for the game's SoundEvent (see README): a sound known by its id (sounds are recorded, not played).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private final ResourceLocation id;

    public SoundEvent(ResourceLocation id) {
        this.id = id;
    }

    /** Stand-in helper: the sound's id. */
    public ResourceLocation id() {
        return id;
    }
}
