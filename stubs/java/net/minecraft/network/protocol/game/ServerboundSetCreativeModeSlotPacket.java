// Stand-in for Minecraft's ServerboundSetCreativeModeSlotPacket (not the real class): a creative-mode client
// puts a stack in an inventory-menu slot (or throws it, slot < 0).
package net.minecraft.network.protocol.game;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.item.ItemStack;

public class ServerboundSetCreativeModeSlotPacket implements net.minecraft.network.protocol.Packet<ServerGamePacketListenerImpl> {
    private final int slot;
    private final ItemStack stack;

    public ServerboundSetCreativeModeSlotPacket(int slot, ItemStack stack) {
        this.slot = slot;
        this.stack = stack.m_41777_();
    }

    public int m_134561_() { return slot; }

    public ItemStack m_134564_() { return stack; }

    @Override
    public void m_5797_(ServerGamePacketListenerImpl listener) { listener.handleSetCreativeModeSlot(this); }
}
