package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;

// Stand-in for Forge's ServerStartingEvent (not the real class): posted when the server starts.
public class ServerStartingEvent extends net.minecraftforge.eventbus.api.Event {
    private final MinecraftServer server;

    public ServerStartingEvent(MinecraftServer server) { this.server = server; }

    public MinecraftServer getServer() { return server; }
}
