package net.obnorio.kraftcommerce.network.server;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.obnorio.kraftcommerce.container.custom.ShopStorageMenu;

/**
 * Mouse wheel over the ghost slot: raises or lowers the count of the display item in the
 * sender's open shop storage menu.
 */
public class ScrollGhostSlotPacket {
    private final boolean increase;

    public ScrollGhostSlotPacket(boolean increase) {
        this.increase = increase;
    }

    public ScrollGhostSlotPacket(FriendlyByteBuf buf) {
        this.increase = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(increase);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context ctx = supplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            // Ignored unless the sender still has a shop storage menu open.
            if (player != null && player.f_36096_ instanceof ShopStorageMenu menu) {
                menu.scrollGhostSlot(increase);
            }
        });
        ctx.setPacketHandled(true);
        return true;
    }
}
