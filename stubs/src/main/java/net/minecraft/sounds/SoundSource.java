// Stand-in for the game's SoundSource (see README): the sound categories the mod names.
package net.minecraft.sounds;

public enum SoundSource {
    HOSTILE,
    PLAYERS
}
