// Stand-in for Forge's ServerStartingEvent (not the real class): posted when the server starts.
package net.minecraftforge.event.server;

public class ServerStartingEvent extends net.minecraftforge.eventbus.api.Event {
}
