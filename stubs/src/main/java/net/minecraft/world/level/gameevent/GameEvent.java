// Stand-in for the game's GameEvent (see README): a game event (no listeners here).
package net.minecraft.world.level.gameevent;

public class GameEvent {
    public static final GameEvent f_157771_ = new GameEvent();

    private GameEvent() {
    }
}
