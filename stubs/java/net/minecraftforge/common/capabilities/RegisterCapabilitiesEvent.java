// Stand-in for Forge's RegisterCapabilitiesEvent (not the real class): the mod registers its capability types on it.
package net.minecraftforge.common.capabilities;

public class RegisterCapabilitiesEvent extends net.minecraftforge.eventbus.api.Event {
    public <T> void register(Class<T> type) { }
}
