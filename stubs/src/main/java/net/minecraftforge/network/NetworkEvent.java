// Stand-in for Forge's NetworkEvent: only its Context, handed to message handlers.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayer sender;
        private final List<Runnable> work = new ArrayList<>();

        public Context(NetworkDirection direction, ServerPlayer sender) {
            this.direction = direction;
            this.sender = sender;
        }

        // The sending player on the server; null on the client.
        public ServerPlayer getSender() {
            return sender;
        }

        public NetworkDirection getDirection() {
            return direction;
        }

        // Runs right after the handler returns (there is one thread: the main one).
        public void enqueueWork(Runnable runnable) {
            // Returns nothing here, unlike Forge, which returns a CompletableFuture.
            work.add(runnable);
        }

        // Host: runs the enqueued work, including work enqueued while running it.
        public void runEnqueuedWork() {
            for (int i = 0; i < work.size(); i++) work.get(i).run();
        }
    }
}
