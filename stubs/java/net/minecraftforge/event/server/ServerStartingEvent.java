// Stand-in for Forge's ServerStartingEvent (not the real class): posted when the server starts.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

public class ServerStartingEvent extends net.minecraftforge.eventbus.api.Event {
    public ServerStartingEvent(MinecraftServer server) { }
}
