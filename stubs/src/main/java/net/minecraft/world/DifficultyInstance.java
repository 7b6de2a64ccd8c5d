// Stand-in for the game's DifficultyInstance (see README): the difficulty a spawn is finalized at.
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty difficulty;

    public DifficultyInstance(Difficulty difficulty) {
        this.difficulty = difficulty;
    }
}
