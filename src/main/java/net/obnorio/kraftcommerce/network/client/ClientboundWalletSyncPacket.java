/*
 * Carries one player's balance, a single int, from server to client. The server builds it with the
 * int constructor and toBytes writes the int. The client rebuilds it with the buffer constructor,
 * and handle then stores the value in ClientWalletData.
 */
package net.obnorio.kraftcommerce.network.client;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.obnorio.kraftcommerce.utils.ClientWalletData;

/**
 * Server-to-client copy of a player's wallet balance, stored in ClientWalletData for the HUD and
 * the inventory overlay.
 */
public class ClientboundWalletSyncPacket {
    private final int balance;

    public ClientboundWalletSyncPacket(int balance) {
        this.balance = balance;
    }

    /**
     * Must read exactly what toBytes writes, one int, or the packet's bytes are read out of step.
     */
    public ClientboundWalletSyncPacket(FriendlyByteBuf buf) {
        this.balance = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(balance);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context ctx = supplier.get();
        // Queued so the store happens on the main client thread rather than the network thread
        // that decoded the packet.
        ctx.enqueueWork(() -> ClientWalletData.setPlayerBalance(balance));
        ctx.setPacketHandled(true);
        return true;
    }
}
