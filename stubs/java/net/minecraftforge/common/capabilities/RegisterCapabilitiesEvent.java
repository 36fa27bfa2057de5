package net.minecraftforge.common.capabilities;

// Stand-in for Forge's RegisterCapabilitiesEvent (not the real class): marks capability types as registered.
public class RegisterCapabilitiesEvent extends net.minecraftforge.eventbus.api.Event {
    public <T> void register(Class<T> type) {
        CapabilityManager.get(type.getName()).registered = true;
    }
}
