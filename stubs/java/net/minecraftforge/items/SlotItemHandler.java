// Stand-in for Forge's SlotItemHandler (not the real class): a menu slot showing one slot of an IItemHandler.
package net.minecraftforge.items;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends net.minecraft.world.inventory.Slot {
    private final IItemHandler itemHandler;
    private final int index;

    public SlotItemHandler(IItemHandler itemHandler, int index, int x, int y) {
        super(null, index, x, y);
        this.itemHandler = itemHandler;
        this.index = index;
    }

    public ItemStack m_7993_() { return itemHandler.getStackInSlot(index); }

    // Only a modifiable handler can be set directly (as in Forge).
    public void m_5852_(ItemStack stack) {
        if (itemHandler instanceof ItemStackHandler modifiable) modifiable.setStackInSlot(index, stack);
        m_6654_();
    }

    public void m_6654_() { }

    public boolean m_5857_(ItemStack stack) {
        return !stack.m_41619_() && itemHandler.isItemValid(index, stack);
    }

    public boolean m_8010_(Player player) {
        return !itemHandler.extractItem(index, 1, true).m_41619_();
    }

    public ItemStack m_6201_(int amount) { return itemHandler.extractItem(index, amount, false); }

    public int m_6641_() { return itemHandler.getSlotLimit(index); }
}
