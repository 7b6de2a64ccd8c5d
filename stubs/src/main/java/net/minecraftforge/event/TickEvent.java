// Stand-in for Forge's TickEvent (see README): ClientTickEvent is posted on the game bus by Boot.clientTick().
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class TickEvent extends Event {
    /**
     * Has no phase; Forge posts it twice a tick, START and END.
     */
    public static class ClientTickEvent extends TickEvent {
    }
}
