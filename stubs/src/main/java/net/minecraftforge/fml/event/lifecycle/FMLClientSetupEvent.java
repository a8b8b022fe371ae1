// Stand-in for Forge's FMLClientSetupEvent: client setup; enqueued work runs once the event is posted.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    public void enqueueWork(Runnable runnable) {
        // Returns nothing here, unlike Forge, which returns a CompletableFuture.
        work.add(runnable);
    }

    // Host: the loader runs the work after posting, as Forge does on the main thread.
    public void runEnqueuedWork() {
        for (int i = 0; i < work.size(); i++) work.get(i).run();
    }
}
