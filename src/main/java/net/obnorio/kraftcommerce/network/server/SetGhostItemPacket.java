package net.obnorio.kraftcommerce.network.server;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.obnorio.kraftcommerce.container.custom.ShopStorageMenu;

/**
 * JEI drag onto the ghost slot: sets the display item of the sender's open shop storage menu.
 */
public class SetGhostItemPacket {
    private final ItemStack stack;

    public SetGhostItemPacket(ItemStack stack) {
        this.stack = stack;
    }

    public SetGhostItemPacket(FriendlyByteBuf buf) {
        this.stack = buf.m_130267_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130055_(stack);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context ctx = supplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            // Ignored unless the sender still has a shop storage menu open; slot 0 is its ghost slot.
            if (player != null && player.f_36096_ instanceof ShopStorageMenu menu) {
                menu.m_38853_(0).m_5852_(stack.m_41777_());
                menu.getBlockEntity().m_6596_();
            }
        });
        ctx.setPacketHandled(true);
        return true;
    }
}
