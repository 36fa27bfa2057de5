// Stand-in for Forge's ItemStackHandler (not the real class): an IItemHandler over a list of stacks, saved to
// NBT as "Items" (with "Slot") and "Size".
package net.minecraftforge.items;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandler, net.minecraftforge.common.util.INBTSerializable<CompoundTag> {
    protected List<ItemStack> stacks;

    public ItemStackHandler() { this(1); }

    public ItemStackHandler(int size) { setSize(size); }

    public void setSize(int size) { stacks = new ArrayList<>(Collections.nCopies(size, ItemStack.f_41583_)); }

    public void setStackInSlot(int slot, ItemStack stack) {
        check(slot);
        // A null stack is stored as the empty stack here, where Forge's handler keeps its stacks
        // in a NonNullList that rejects null.
        stacks.set(slot, stack == null ? ItemStack.f_41583_ : stack);
    }

    public int getSlots() { return stacks.size(); }

    public ItemStack getStackInSlot(int slot) {
        check(slot);
        return stacks.get(slot);
    }

    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_()) return ItemStack.f_41583_;
        if (!isItemValid(slot, stack)) return stack;
        check(slot);
        ItemStack here = stacks.get(slot);
        int limit = getStackLimit(slot, stack);
        if (!here.m_41619_()) {
            if (!ItemStack.m_150942_(here, stack)) return stack;
            limit -= here.m_41613_();
        }
        if (limit <= 0) return stack;
        int moved = Math.min(limit, stack.m_41613_());
        // No onContentsChanged hook runs after a slot changes here or in extractItem and
        // setStackInSlot, unlike Forge's ItemStackHandler, so a subclass cannot react to changes.
        if (!simulate) {
            if (here.m_41619_()) stacks.set(slot, stack.m_255036_(moved));
            else here.m_41769_(moved);
        }
        return moved == stack.m_41613_() ? ItemStack.f_41583_ : stack.m_255036_(stack.m_41613_() - moved);
    }

    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (amount <= 0) return ItemStack.f_41583_;
        check(slot);
        ItemStack here = stacks.get(slot);
        if (here.m_41619_()) return ItemStack.f_41583_;
        int taken = Math.min(amount, here.m_41741_());
        if (here.m_41613_() <= taken) {
            if (simulate) return here.m_41777_();
            stacks.set(slot, ItemStack.f_41583_);
            return here;
        }
        if (!simulate) stacks.set(slot, here.m_255036_(here.m_41613_() - taken));
        return here.m_255036_(taken);
    }

    public int getSlotLimit(int slot) { return 64; }

    protected int getStackLimit(int slot, ItemStack stack) { return Math.min(getSlotLimit(slot), stack.m_41741_()); }

    public boolean isItemValid(int slot, ItemStack stack) { return true; }

    public CompoundTag serializeNBT() {
        ListTag items = new ListTag();
        for (int i = 0; i < stacks.size(); i++) {
            if (stacks.get(i).m_41619_()) continue;
            CompoundTag item = new CompoundTag();
            item.m_128405_("Slot", i);
            stacks.get(i).m_41739_(item);
            items.add(item);
        }
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Items", items);
        tag.m_128405_("Size", stacks.size());
        return tag;
    }

    /**
     * No onLoad hook runs once loading ends, as Forge's deserializeNBT does.
     */
    public void deserializeNBT(CompoundTag tag) {
        setSize(tag.m_128425_("Size", 3) ? tag.m_128451_("Size") : stacks.size());
        ListTag items = tag.m_128437_("Items", 10);
        for (int i = 0; i < items.size(); i++) {
            CompoundTag item = items.m_128728_(i);
            int slot = item.m_128451_("Slot");
            if (slot >= 0 && slot < stacks.size()) stacks.set(slot, ItemStack.m_41712_(item));
        }
    }

    protected void check(int slot) {
        if (slot < 0 || slot >= stacks.size()) throw new RuntimeException("Slot " + slot + " not in valid range - [0," + stacks.size() + ")");
    }

}
