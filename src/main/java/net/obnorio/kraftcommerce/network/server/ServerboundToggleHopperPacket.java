/*
 * Lets a shop owner set whether the shop accepts hopper input. The packet carries the block
 * position and the wanted value. On the server thread the handler resolves the block entity and
 * applies the value only when it is a shop owned by the sender. Any other sender is ignored
 * without reply.
 */
package net.obnorio.kraftcommerce.network.server;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;
import net.obnorio.kraftcommerce.blockTile.custom.ShopBE;

public class ServerboundToggleHopperPacket {
    private final BlockPos pos;
    /**
     * The wanted state itself, not a flip request: sending true twice leaves hopper input on.
     */
    private final boolean accept;

    public ServerboundToggleHopperPacket(BlockPos pos, boolean accept) {
        this.pos = pos;
        this.accept = accept;
    }

    public ServerboundToggleHopperPacket(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
        this.accept = buf.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
        buf.writeBoolean(accept);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context ctx = supplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null) return;

            BlockEntity be = player.m_9236_().m_7702_(pos);
            if (be instanceof ShopBE shop && player.m_20148_().equals(shop.getOwnerUUID())) {
                shop.setAcceptingHopper(accept);
            }
        });
        return true;
    }
}
