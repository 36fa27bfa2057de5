// Stand-in for Forge's SimpleChannel (not the real class): each message is written to bytes with its encoder,
// read back with its decoder and handed to its handler on the receiving side.
package net.minecraftforge.network.simple;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.*;
import java.util.function.*;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private final Map<Class<?>, MessageBuilder<?>> messages = new LinkedHashMap<>();

    // Plain: the registered message classes, in order.
    public synchronized List<Class<?>> messageTypes() { return new ArrayList<>(messages.keySet()); }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, direction);
    }

    // The local player's client handles it; any other player's connection keeps the decoded message.
    public <M> void sendTo(M message, Connection connection, NetworkDirection direction) {
        MessageBuilder<M> m = lookup(message, direction);
        M decoded = m.roundTrip(message);
        if (connection.local) m.handler.accept(decoded, () -> new NetworkEvent.Context(null));
        else synchronized (connection.received) { connection.received.add(decoded); }
    }

    // From the local client: handled on the server with the local player's server twin as sender.
    public <M> void sendToServer(M message) {
        for (ServerPlayer p : MinecraftServer.current().m_6846_().m_11314_())
            if (p.f_8906_.f_9742_.local) { sendToServerAs(p, message); return; }
        throw new IllegalStateException("No local client connected");
    }

    // Plain: a serverbound message as if sent by this player's client.
    public <M> void sendToServerAs(ServerPlayer sender, M message) {
        MessageBuilder<M> m = lookup(message, NetworkDirection.PLAY_TO_SERVER);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        m.handler.accept(m.roundTrip(message), () -> context);
    }

    @SuppressWarnings("unchecked")
    private synchronized <M> MessageBuilder<M> lookup(M message, NetworkDirection direction) {
        MessageBuilder<M> m = (MessageBuilder<M>) messages.get(message.getClass());
        if (m == null || m.direction != direction) throw new IllegalArgumentException(message.getClass().getName() + " is not registered for " + direction);
        return m;
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> handler;

        MessageBuilder(SimpleChannel channel, Class<M> type, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }

        // The host already delivers on the receiving side's main thread.
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) { this.handler = handler; return this; }

        public void add() {
            synchronized (channel) { channel.messages.put(type, this); }
        }

        M roundTrip(M message) {
            ByteBuf bytes = Unpooled.buffer();
            encoder.accept(message, new FriendlyByteBuf(bytes));
            M decoded = decoder.apply(new FriendlyByteBuf(bytes));
            if (bytes.readableBytes() != 0) throw new IllegalStateException("Decoder left bytes of " + type.getSimpleName());
            return decoded;
        }
    }
}
