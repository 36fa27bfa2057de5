/*
 * Asks the server to open the shop menu for the block at a given position. Only the position
 * crosses the wire. On the server thread the handler looks up the block entity there. If it is a
 * shop, it opens a ShopMenu backed by that shop and its data, titled with the shop's own name.
 */
package net.obnorio.kraftcommerce.network.server;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;
import net.obnorio.kraftcommerce.blockTile.custom.ShopBE;
import net.obnorio.kraftcommerce.container.custom.ShopMenu;

public class ServerboundOpenShopPacket {
    private final BlockPos pos;

    public ServerboundOpenShopPacket(BlockPos pos) {
        this.pos = pos;
    }

    public ServerboundOpenShopPacket(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context ctx = supplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null) return;

            // When the block entity at pos is absent or is not a shop, nothing opens and the
            // client gets no reply.
            BlockEntity be = player.m_9236_().m_7702_(pos);
            if (be instanceof ShopBE shop) {
                // The position is written again as the screen's extra data, so the client side can
                // build its menu for the same shop.
                NetworkHooks.openScreen(player,
                        new SimpleMenuProvider(
                                (id, inv, p) -> new ShopMenu(id, inv, shop, shop.data),
                                shop.m_5446_()
                        ),
                        (buf) -> buf.m_130064_(pos)
                );
            }
        });
        return true;
    }
}
