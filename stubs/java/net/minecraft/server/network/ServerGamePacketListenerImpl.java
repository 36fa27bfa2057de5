// Stand-in for Minecraft's ServerGamePacketListenerImpl (not the real class): the server's end of one player's
// connection: sends vanilla packets to the client and handles the creative-slot packet.
package net.minecraft.server.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketUtils;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ServerboundSetCreativeModeSlotPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class ServerGamePacketListenerImpl {
    public final Connection f_9742_;
    public ServerPlayer f_9743_;
    private int f_9751_;

    public ServerGamePacketListenerImpl(Connection connection, ServerPlayer player) {
        this.f_9742_ = connection;
        this.f_9743_ = player;
        player.f_8906_ = this;
    }

    // The local client handles the packet now; any other connection keeps it.
    @SuppressWarnings("unchecked")
    public void m_9829_(Packet<?> packet) {
        if (f_9742_.local) ((Packet<ClientGamePacketListener>) packet).m_5797_(Minecraft.m_91087_().packetListener());
        else f_9742_.received.add(packet);
    }

    // Plain: the per-tick part (the creative drop limit wears off).
    public void tick() {
        if (f_9751_ > 0) f_9751_--;
    }

    // A creative client sets an inventory-menu slot (1-45) or throws the stack (slot < 0); the game takes at most 64.
    public void handleSetCreativeModeSlot(ServerboundSetCreativeModeSlotPacket packet) {
        PacketUtils.m_131359_(packet, this, f_9743_.m_284548_());
        if (!f_9743_.f_8941_.m_9295_()) return;
        int slot = packet.m_134561_();
        ItemStack stack = packet.m_134564_();
        boolean fits = stack.m_41619_() || stack.m_41613_() <= 64;
        if (slot >= 1 && slot <= 45 && fits) {
            f_9743_.f_36095_.m_38853_(slot).m_269060_(stack);
            f_9743_.f_36095_.m_38946_();
        } else if (slot < 0 && fits && f_9751_ < 200) {
            f_9751_ += 20;
            f_9743_.m_36176_(stack, true);
        }
    }
}
