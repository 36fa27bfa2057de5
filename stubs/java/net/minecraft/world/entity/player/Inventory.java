// Stand-in for Minecraft's Inventory (not the real class): 36 main slots (0-8 hotbar), armour 36-39 and
// offhand 40; adding stacks onto matching stacks first, up to min(item max, m_6893_). An add answers true
// when any of the stack went in; what did not fit stays in the stack.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class Inventory implements net.minecraft.world.Container {
    public static final int MAIN = 36, SIZE = 41;
    public final Player f_35978_;
    public int f_35977_;
    private final ItemStack[] items = new ItemStack[SIZE];

    public Inventory(Player player) {
        this.f_35978_ = player;
        Arrays.fill(items, ItemStack.f_41583_);
    }

    public ItemStack m_36056_() { return items[f_35977_]; }

    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        int before = stack.m_41613_();
        int limit = Math.min(stack.m_41741_(), m_6893_());
        for (int i = 0; i < MAIN && !stack.m_41619_(); i++) {
            ItemStack here = items[i];
            if (!here.m_41619_() && ItemStack.m_150942_(here, stack) && here.m_41613_() < limit) {
                int move = Math.min(limit - here.m_41613_(), stack.m_41613_());
                here.m_41769_(move);
                stack.m_41774_(move);
            }
        }
        for (int i = 0; i < MAIN && !stack.m_41619_(); i++) {
            if (items[i].m_41619_()) items[i] = stack.m_41620_(limit);
        }
        return stack.m_41613_() < before;
    }

    public int m_6643_() { return SIZE; }

    public ItemStack m_8020_(int slot) { return slot >= 0 && slot < SIZE ? items[slot] : ItemStack.f_41583_; }

    public ItemStack m_7407_(int slot, int count) {
        ItemStack here = m_8020_(slot);
        if (here.m_41619_() || count <= 0) return ItemStack.f_41583_;
        ItemStack taken = here.m_41620_(count);
        if (here.m_41619_()) items[slot] = ItemStack.f_41583_;
        return taken;
    }

    public ItemStack m_8016_(int slot) {
        ItemStack here = m_8020_(slot);
        if (slot >= 0 && slot < SIZE) items[slot] = ItemStack.f_41583_;
        return here;
    }

    public void m_6836_(int slot, ItemStack stack) {
        if (slot >= 0 && slot < SIZE) items[slot] = stack == null ? ItemStack.f_41583_ : stack;
    }

    public void m_6596_() { }

    public void m_6211_() { Arrays.fill(items, ItemStack.f_41583_); }

    // Plain: the non-empty slots as a list of item tags with a "Slot" number, and back.
    public ListTag save() {
        ListTag list = new ListTag();
        for (int i = 0; i < SIZE; i++) {
            if (items[i].m_41619_()) continue;
            CompoundTag tag = items[i].m_41739_(new CompoundTag());
            tag.m_128405_("Slot", i);
            list.add(tag);
        }
        return list;
    }

    public void load(ListTag list) {
        m_6211_();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.m_128728_(i);
            m_6836_(tag.m_128451_("Slot"), ItemStack.m_41712_(tag));
        }
    }
}
