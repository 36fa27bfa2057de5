// Stand-in for Forge's FMLCommonSetupEvent (not the real class): common setup; enqueued work runs after the listeners.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class FMLCommonSetupEvent extends net.minecraftforge.eventbus.api.Event {
    private final List<Runnable> work = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable runnable) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        work.add(() -> { runnable.run(); done.complete(null); });
        return done;
    }

    // Plain: the loader runs the enqueued work, in order, on the main thread (a failure stops loading).
    public void runWork() { work.forEach(Runnable::run); }
}
