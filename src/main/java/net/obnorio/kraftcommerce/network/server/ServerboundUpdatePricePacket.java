/*
 * Lets a shop owner set the price of one shop slot. The packet carries position, slot index and
 * price, in that order. On the server thread the handler resolves the shop, checks that the sender
 * owns it and writes the price into that slot's storage. It then notifies the block entity and the
 * level so the change is recorded.
 */
package net.obnorio.kraftcommerce.network.server;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;
import net.obnorio.kraftcommerce.blockTile.custom.ShopBE;
import net.obnorio.kraftcommerce.utils.slots.ShopSlotStorage;

public class ServerboundUpdatePricePacket {
    private final BlockPos pos;
    private final int slotIndex;
    private final int price;

    public ServerboundUpdatePricePacket(BlockPos pos, int slotIndex, int price) {
        this.pos = pos;
        this.slotIndex = slotIndex;
        this.price = price;
    }

    public ServerboundUpdatePricePacket(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
        this.slotIndex = buf.readInt();
        this.price = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
        buf.writeInt(slotIndex);
        buf.writeInt(price);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context ctx = supplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null) return;

            BlockEntity be = player.m_9236_().m_7702_(pos);
            if (be instanceof ShopBE shop && player.m_20148_().equals(shop.getOwnerUUID())) {
                // An index with no slot data gives null, and the request is dropped without reply.
                ShopSlotStorage slotStorage = shop.getSlotData(slotIndex);
                if (slotStorage != null) {
                    slotStorage.setPrice(price);
                    shop.m_6596_();
                    // The same block state is passed as both old and new, with flags 3, so only an
                    // update notice goes out and the block is not changed.
                    player.m_9236_().m_7260_(pos, shop.m_58900_(), shop.m_58900_(), 3);
                }
            }
        });
        return true;
    }
}
