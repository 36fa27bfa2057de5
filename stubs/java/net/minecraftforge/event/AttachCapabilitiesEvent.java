// Stand-in for Forge's AttachCapabilitiesEvent (not the real class): lets listeners attach providers to a new object.
package net.minecraftforge.event;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public class AttachCapabilitiesEvent<T> extends net.minecraftforge.eventbus.api.Event {
    private final Class<T> type;
    private final T object;
    private final Map<String, ICapabilityProvider> caps = new LinkedHashMap<>();

    public AttachCapabilitiesEvent(Class<T> type, T object) {
        this.type = type;
        this.object = object;
    }

    public T getObject() { return object; }

    public void addCapability(ResourceLocation key, ICapabilityProvider provider) {
        if (caps.putIfAbsent(key.toString(), provider) != null) throw new IllegalStateException("Duplicate capability key: " + key);
    }

    // Plain: the attached providers by key.
    public Map<String, ICapabilityProvider> getCapabilities() { return caps; }

    @Override public java.lang.reflect.Type genericType() { return type; }
}
