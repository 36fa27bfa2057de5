/*
 * Sets up one Forge SimpleChannel named kraftcommerce:messages and registers eleven message types
 * on it, each with a decoder, an encoder and a handler run on the main thread. Two types travel
 * from server to client and nine from client to server. register must run before either send
 * helper, because INSTANCE is only assigned there. Discriminators come from a static counter in
 * the order of the messageBuilder calls, so both sides must run the same register to agree on
 * which id means which message.
 */
package net.obnorio.kraftcommerce.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.obnorio.kraftcommerce.network.client.ClientboundTradeSyncPacket;
import net.obnorio.kraftcommerce.network.client.ClientboundWalletSyncPacket;
import net.obnorio.kraftcommerce.network.server.ScrollGhostSlotPacket;
import net.obnorio.kraftcommerce.network.server.ServerboundOpenShopPacket;
import net.obnorio.kraftcommerce.network.server.ServerboundOpenStoragePacket;
import net.obnorio.kraftcommerce.network.server.ServerboundToggleHopperPacket;
import net.obnorio.kraftcommerce.network.server.ServerboundTradeActionPacket;
import net.obnorio.kraftcommerce.network.server.ServerboundUpdatePricePacket;
import net.obnorio.kraftcommerce.network.server.ServerboundWithdrawCoinsPacket;
import net.obnorio.kraftcommerce.network.server.ServerboundWithdrawPacket;
import net.obnorio.kraftcommerce.network.server.SetGhostItemPacket;

public class KCMessages {
    /**
     * Set only by register; calling a send helper before that dereferences null and throws a
     * NullPointerException.
     */
    private static SimpleChannel INSTANCE;
    /**
     * Next discriminator to hand out. It is never reset, so ids stay 0 to 10 only when register
     * runs once per side.
     */
    private static int packetId = 0;

    /**
     * Post-increment returns the current value and then raises it: the wallet sync gets 0, the
     * withdraw packet gets 1, and the trade action, added last, gets 10.
     */
    private static int id() {
        return packetId++;
    }

    public static void register() {
        // The protocol version is fixed at 1.0, but both acceptance predicates return true, so
        // every version string a peer offers is accepted without being compared to 1.0.
        final SimpleChannel net = NetworkRegistry.ChannelBuilder.named(
                        new ResourceLocation("kraftcommerce", "messages"))
                .networkProtocolVersion(() -> "1.0")
                .clientAcceptedVersions(s -> true)
                .serverAcceptedVersions(s -> true)
                .simpleChannel();

        INSTANCE = net;

        // Client-bound; its handler runs on the receiving client's main thread, so it can touch
        // game state directly.
        net.messageBuilder(ClientboundWalletSyncPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ClientboundWalletSyncPacket::new)
                .encoder(ClientboundWalletSyncPacket::toBytes)
                .consumerMainThread(ClientboundWalletSyncPacket::handle)
                .add();

        net.messageBuilder(ServerboundWithdrawPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ServerboundWithdrawPacket::new)
                .encoder(ServerboundWithdrawPacket::toBytes)
                .consumerMainThread(ServerboundWithdrawPacket::handle)
                .add();

        net.messageBuilder(ServerboundOpenStoragePacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ServerboundOpenStoragePacket::new)
                .encoder(ServerboundOpenStoragePacket::toBytes)
                .consumerMainThread(ServerboundOpenStoragePacket::handle)
                .add();

        net.messageBuilder(ServerboundOpenShopPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ServerboundOpenShopPacket::new)
                .encoder(ServerboundOpenShopPacket::toBytes)
                .consumerMainThread(ServerboundOpenShopPacket::handle)
                .add();

        net.messageBuilder(ServerboundWithdrawCoinsPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ServerboundWithdrawCoinsPacket::new)
                .encoder(ServerboundWithdrawCoinsPacket::toBytes)
                .consumerMainThread(ServerboundWithdrawCoinsPacket::handle)
                .add();

        net.messageBuilder(ServerboundUpdatePricePacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ServerboundUpdatePricePacket::new)
                .encoder(ServerboundUpdatePricePacket::toBytes)
                .consumerMainThread(ServerboundUpdatePricePacket::handle)
                .add();

        net.messageBuilder(ServerboundToggleHopperPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ServerboundToggleHopperPacket::new)
                .encoder(ServerboundToggleHopperPacket::toBytes)
                .consumerMainThread(ServerboundToggleHopperPacket::handle)
                .add();

        // Here the encoder is set before the decoder. The builder does not care about that order;
        // only the order of the id() calls fixes the discriminator.
        net.messageBuilder(ScrollGhostSlotPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .encoder(ScrollGhostSlotPacket::encode)
                .decoder(ScrollGhostSlotPacket::new)
                .consumerMainThread(ScrollGhostSlotPacket::handle)
                .add();

        net.messageBuilder(SetGhostItemPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .encoder(SetGhostItemPacket::encode)
                .decoder(SetGhostItemPacket::new)
                .consumerMainThread(SetGhostItemPacket::handle)
                .add();

        // Second client-bound type, with id 9; inserting a new registration above it would shift
        // this id and every later one.
        net.messageBuilder(ClientboundTradeSyncPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ClientboundTradeSyncPacket::new)
                .encoder(ClientboundTradeSyncPacket::encode)
                .consumerMainThread(ClientboundTradeSyncPacket::handle)
                .add();

        net.messageBuilder(ServerboundTradeActionPacket.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .encoder(ServerboundTradeActionPacket::encode)
                .decoder(ServerboundTradeActionPacket::new)
                .consumerMainThread(ServerboundTradeActionPacket::handle)
                .add();
    }

    // Helper methods for triggering packets
    public static <MSG> void sendToClient(MSG message, ServerPlayer player) {
        // Sends to the one given player over the channel, using the same direction as the two
        // client-bound registrations.
        INSTANCE.sendTo(message, player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
    }

    /**
     * Sends from the client to its connected server, for the nine server-bound types.
     */
    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }
}
