// Stand-in for Minecraft's ClientGamePacketListener (not the real class): what the local client does with the
// vanilla packets the host sends it.
package net.minecraft.network.protocol.game;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface ClientGamePacketListener {
    // The client's copy of the block entity at the packet's position reads the packet's data.
    default void handleBlockEntityData(ClientboundBlockEntityDataPacket packet) {
        Minecraft mc = Minecraft.m_91087_();
        Level level = mc.f_91073_;
        BlockEntity be = level == null ? null : level.m_7702_(packet.getPos());
        if (be == null || be.m_58903_() != packet.getType()) return;
        ServerPlayer twin = mc.twin();
        Connection connection = twin == null || twin.f_8906_ == null ? null : twin.f_8906_.f_9742_;
        be.onDataPacket(connection, packet);
    }

    // The client's open merchant menu of that id gets its own copy of the offers.
    default void handleMerchantOffers(ClientboundMerchantOffersPacket packet) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null && player.f_36096_ instanceof MerchantMenu menu && menu.f_38840_ == packet.getContainerId())
            menu.m_40046_(new MerchantOffers(packet.getOffers().m_45388_()));
    }
}
