// Host helper (not a Minecraft class): a fixed row of item stacks as a Container, used for the inventory
// menu's crafting grid and the merchant's payment slots; changes are reported to an optional listener.
package net.minecraft.world.inventory;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

class StackRow implements net.minecraft.world.Container {
    private final ItemStack[] items;
    Runnable onChange = () -> { };

    StackRow(int size) {
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.f_41583_);
    }

    public int m_6643_() { return items.length; }

    public ItemStack m_8020_(int slot) { return items[slot]; }

    public ItemStack m_7407_(int slot, int count) {
        ItemStack here = items[slot];
        if (here.m_41619_() || count <= 0) return ItemStack.f_41583_;
        ItemStack taken = here.m_41620_(count);
        if (here.m_41619_()) items[slot] = ItemStack.f_41583_;
        m_6596_();
        return taken;
    }

    public ItemStack m_8016_(int slot) {
        ItemStack here = items[slot];
        items[slot] = ItemStack.f_41583_;
        return here;
    }

    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack == null ? ItemStack.f_41583_ : stack;
        m_6596_();
    }

    public void m_6596_() { onChange.run(); }

    public void m_6211_() { Arrays.fill(items, ItemStack.f_41583_); }
}
