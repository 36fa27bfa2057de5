// Stand-in for Forge's Event (not the real class): base of every posted event; can be cancelled.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public boolean isCanceled() { return canceled; }

    // Plain: the type argument a generic event was posted for (AttachCapabilitiesEvent), else null.
    public java.lang.reflect.Type genericType() { return null; }
}
