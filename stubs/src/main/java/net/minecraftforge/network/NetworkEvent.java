// Stand-in for Forge's NetworkEvent (see README): only its Context, handed to a message handler.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        /** The player who sent the message (null when none is connected). */
        public ServerPlayer getSender() {
            return sender;
        }

        /** Queues the work onto the sender's level, run on its next tick. */
        public void enqueueWork(Runnable work) {
            // No sender drops the work; Forge never does.
            if (sender != null) sender.f_19853_.execute(work);
        }

        /** Nothing here waits on the flag. */
        public void setPacketHandled(boolean handled) {
        }
    }
}
