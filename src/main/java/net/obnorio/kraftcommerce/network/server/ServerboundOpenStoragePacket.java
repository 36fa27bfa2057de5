/*
 * Lets the owner of a shop open the storage menu for one of its slots. The packet carries the shop
 * position and then a slot index. On the server thread the handler resolves the block entity. It
 * opens a ShopStorageMenu for that slot under a fixed translated title only when the entity is a
 * shop whose owner UUID equals the sender's.
 */
package net.obnorio.kraftcommerce.network.server;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;
import net.obnorio.kraftcommerce.blockTile.custom.ShopBE;
import net.obnorio.kraftcommerce.container.custom.ShopStorageMenu;

public class ServerboundOpenStoragePacket {
    private final BlockPos pos;
    /**
     * Index of the shop slot whose storage to open; it is handed to ShopStorageMenu and echoed to
     * the client.
     */
    private final int slotIndex;

    public ServerboundOpenStoragePacket(BlockPos pos, int slotIndex) {
        this.pos = pos;
        this.slotIndex = slotIndex;
    }

    public ServerboundOpenStoragePacket(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
        this.slotIndex = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
        buf.writeInt(slotIndex);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context ctx = supplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null) return;

            BlockEntity be = player.m_9236_().m_7702_(pos);
            // Both conditions must hold; a non-owner or a non-shop block gets no menu and no
            // reply.
            if (be instanceof ShopBE shop && player.m_20148_().equals(shop.getOwnerUUID())) {
                NetworkHooks.openScreen(player,
                        new SimpleMenuProvider(
                                (id, inv, p) -> new ShopStorageMenu(id, inv, shop, slotIndex),
                                Component.m_237115_("container.kraftcommerce.shop.storage")
                        ),
                        (buf) -> {
                            // The extra data mirrors the packet, position first and then slot
                            // index, so the client menu is built for the same shop and slot.
                            buf.m_130064_(pos);
                            buf.writeInt(slotIndex);
                        }
                );
            }
        });
        return true;
    }
}
