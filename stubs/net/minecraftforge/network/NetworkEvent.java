// Stand-in for Forge's NetworkEvent: only its Context, which a packet handler gets (sender, direction, work queue).
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    private NetworkEvent() {
    }

    public static class Context {
        private final ServerPlayer sender;
        private final NetworkDirection direction;
        private boolean packetHandled;

        public Context(ServerPlayer sender, NetworkDirection direction) {
            this.sender = sender;
            this.direction = direction;
        }

        /** Queues the work on the server; the future completes once it has run (or failed). */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            // Forge picks the thread by direction and needs no sender; this stub throws without
            // one.
            if (sender == null) {
                throw new IllegalStateException("enqueueWork: this packet has no sending player, so no server to run on");
            }
            CompletableFuture<Void> done = new CompletableFuture<>();
            sender.f_8924_.execute(() -> {
                try {
                    work.run();
                    done.complete(null);
                } catch (RuntimeException | Error e) {
                    done.completeExceptionally(e);
                    throw e;
                }
            });
            return done;
        }

        public ServerPlayer getSender() {
            return sender;
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }

        public NetworkDirection getDirection() {
            return direction;
        }
    }
}
