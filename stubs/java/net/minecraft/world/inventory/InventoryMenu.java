// Stand-in for Minecraft's InventoryMenu (not the real class): the player's own menu (id 0): 0 crafting result,
// 1-4 crafting grid (plain storage here), 5-8 armour, 9-35 main, 36-44 hotbar, 45 offhand.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory inv) {
        super(null, 0);
        StackRow crafting = new StackRow(5);
        for (int i = 0; i < 5; i++) m_38897_(new Slot(crafting, i, 0, 0));
        for (int i = 0; i < 4; i++) m_38897_(new Slot(inv, 39 - i, 8, 8 + i * 18));
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) m_38897_(new Slot(inv, col + (row + 1) * 9, 8 + col * 18, 84 + row * 18));
        }
        for (int col = 0; col < 9; col++) m_38897_(new Slot(inv, col, 8 + col * 18, 142));
        m_38897_(new Slot(inv, 40, 77, 62));
    }

    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack before = stack.m_41777_();
        // Minecraft first sends armour and shields to their equipment slots, and crafts while
        // moving the result in reverse; this stub only swaps main and hotbar and sends every other
        // slot to 9-44 in order.
        boolean moved = index >= 9 && index < 36 ? m_38903_(stack, 36, 45, false)
                : index >= 36 && index < 45 ? m_38903_(stack, 9, 36, false)
                : m_38903_(stack, 9, 45, false);
        if (!moved) return ItemStack.f_41583_;
        if (stack.m_41619_()) slot.m_269060_(ItemStack.f_41583_);
        else slot.m_6654_();
        return before;
    }

    public boolean m_6875_(Player player) { return true; }
}
