// Stand-in for Forge's FMLCommonSetupEvent (see README): posted on each mod bus after the configs load.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
    /** Runs the work at once (the host has one thread). */
    public void enqueueWork(Runnable work) {
        // Forge returns a CompletableFuture; this returns nothing.
        work.run();
    }
}
