/*
 * Carries the four trade flags (accepted and chosen, for the sender and target roles) from server
 * to client and pushes them into an open trade screen. Both constructors and encode must keep the
 * same order of four booleans, because the stream has no field tags. Handling runs on the client
 * main thread through enqueueWork.
 */
package net.obnorio.kraftcommerce.network.client;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.obnorio.kraftcommerce.container.custom.PlayerTradeScreen;

public class ClientboundTradeSyncPacket {
    private final boolean senderAccepted;
    private final boolean targetAccepted;
    private final boolean senderChosen;
    private final boolean targetChosen;

    public ClientboundTradeSyncPacket(boolean senderAccepted, boolean targetAccepted, boolean senderChosen, boolean targetChosen) {
        this.senderAccepted = senderAccepted;
        this.targetAccepted = targetAccepted;
        this.senderChosen = senderChosen;
        this.targetChosen = targetChosen;
    }

    /**
     * Reads in exactly the order encode writes: sender accepted, target accepted, sender chosen,
     * target chosen.
     */
    public ClientboundTradeSyncPacket(FriendlyByteBuf buf) {
        this.senderAccepted = buf.readBoolean();
        this.targetAccepted = buf.readBoolean();
        this.senderChosen = buf.readBoolean();
        this.targetChosen = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(senderAccepted);
        buf.writeBoolean(targetAccepted);
        buf.writeBoolean(senderChosen);
        buf.writeBoolean(targetChosen);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context ctx = supplier.get();
        ctx.enqueueWork(() -> {
            Screen screen = Minecraft.m_91087_().f_91080_;
            // If the player has already left the trade screen, or another screen is showing, the
            // flags are discarded.
            if (screen instanceof PlayerTradeScreen tradeScreen) {
                tradeScreen.updateTradeStates(senderAccepted, targetAccepted, senderChosen, targetChosen);
            }
        });
        ctx.setPacketHandled(true);
        return true;
    }
}
