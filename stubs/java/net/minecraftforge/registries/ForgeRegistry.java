// Stand-in for Forge's ForgeRegistry (not the real class): objects by name and names by object.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

/**
 * Maps names to values and values, by identity, to names, throwing when either repeats.
 */
public class ForgeRegistry<T> {
    private final String name;
    private final Map<String, T> byName = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    public ForgeRegistry(String name) { this.name = name; }

    public synchronized void register(ResourceLocation key, T value) {
        if (byName.containsKey(key.toString()) || byValue.containsKey(value)) throw new IllegalStateException("Registered twice in " + name + ": " + key);
        byName.put(key.toString(), value);
        byValue.put(value, key);
    }

    public synchronized T getValue(ResourceLocation key) { return key == null ? null : byName.get(key.toString()); }

    public synchronized ResourceLocation getKey(T value) { return byValue.get(value); }
}
