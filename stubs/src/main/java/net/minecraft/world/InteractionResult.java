// Stand-in for the game's InteractionResult (see README): what a click on an entity answers.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    CONSUME,
    PASS,
    FAIL
}
