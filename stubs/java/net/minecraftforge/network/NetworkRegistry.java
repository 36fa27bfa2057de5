// Stand-in for Forge's NetworkRegistry (not the real class): builds named message channels and keeps them by name.
package net.minecraftforge.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    private static final Map<String, SimpleChannel> CHANNELS = new HashMap<>();

    // Plain: the channel made under a name ("kraftcommerce:messages"), or null.
    public static synchronized SimpleChannel channel(String name) { return CHANNELS.get(name); }

    public static class ChannelBuilder {
        private final String name;
        private String version;
        private boolean accepted = true;

        private ChannelBuilder(ResourceLocation name) { this.name = name.toString(); }

        public static ChannelBuilder named(ResourceLocation name) { return new ChannelBuilder(name); }

        public ChannelBuilder networkProtocolVersion(Supplier<String> version) { this.version = version.get(); return this; }

        // Client and server run this same channel here, so each side is offered the (same) version.
        public ChannelBuilder clientAcceptedVersions(Predicate<String> test) { accepted &= test.test(version); return this; }

        public ChannelBuilder serverAcceptedVersions(Predicate<String> test) { accepted &= test.test(version); return this; }

        public SimpleChannel simpleChannel() {
            synchronized (NetworkRegistry.class) {
                if (!accepted || CHANNELS.containsKey(name)) throw new IllegalStateException("Cannot open channel " + name);
                CHANNELS.put(name, new SimpleChannel());
                return CHANNELS.get(name);
            }
        }
    }
}
