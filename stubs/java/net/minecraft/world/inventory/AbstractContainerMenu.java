// Stand-in for Minecraft's AbstractContainerMenu (not the real class): a menu's slots, synced data values and
// carried stack; clicks (pick up, place, swap, right-click split, shift-click) and copying itself to the
// local client's open menu of the same id.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    public final int f_38840_;
    private final MenuType<?> menuType;
    private final List<ContainerData> data = new ArrayList<>();
    private ItemStack carried = ItemStack.f_41583_;
    // Plain: the player this menu is open for (set by the host when it opens the menu).
    public Player owner;

    protected AbstractContainerMenu(MenuType<?> type, int containerId) {
        this.menuType = type;
        this.f_38840_ = containerId;
    }

    public MenuType<?> m_6772_() { return menuType; }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    protected void m_38884_(ContainerData values) { data.add(values); }

    public Slot m_38853_(int index) { return f_38839_.get(index); }

    public ItemStack m_142621_() { return carried; }

    public void m_142503_(ItemStack stack) { carried = stack == null ? ItemStack.f_41583_ : stack; }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    // The menu closes: a server-side carried stack goes back to the inventory (or is dropped).
    public void m_6877_(Player player) {
        if (player instanceof ServerPlayer && !carried.m_41619_()) {
            player.m_150109_().m_36054_(carried);
            if (!carried.m_41619_()) player.m_36176_(carried, false);
        }
        carried = ItemStack.f_41583_;
    }

    public void m_150399_(int slotId, int button, ClickType type, Player player) {
        // Only PICKUP, QUICK_MOVE and SWAP clicks do anything in this stub; Minecraft also handles
        // CLONE, THROW, QUICK_CRAFT and PICKUP_ALL, which here leave the menu unchanged.
        if (type == ClickType.PICKUP) pickup(slotId, button, player);
        else if (type == ClickType.QUICK_MOVE) quickMove(slotId, player);
        else if (type == ClickType.SWAP) swap(slotId, button, player);
    }

    private void pickup(int slotId, int button, Player player) {
        boolean left = button == 0;
        if (slotId == -999) {
            if (!carried.m_41619_()) player.m_36176_(left ? carried : carried.m_41620_(1), true);
            if (carried.m_41619_()) carried = ItemStack.f_41583_;
            return;
        }
        if (slotId < 0 || slotId >= f_38839_.size()) return;
        Slot slot = f_38839_.get(slotId);
        ItemStack here = slot.m_7993_();
        ClickAction action = left ? ClickAction.PRIMARY : ClickAction.SECONDARY;
        // Only the carried item's own click handling is asked here; Minecraft also lets the
        // clicked slot's item take over when a stack is clicked onto it, which this stub skips.
        if (!carried.m_41619_() && carried.m_41720_().m_142207_(carried, slot, action, player)) return;
        if (here.m_41619_()) {
            if (!carried.m_41619_()) carried = insert(slot, carried, left ? carried.m_41613_() : 1);
        } else if (slot.m_8010_(player)) {
            if (carried.m_41619_()) {
                ItemStack taken = remove(slot, left ? here.m_41613_() : (here.m_41613_() + 1) / 2, Integer.MAX_VALUE, player);
                if (!taken.m_41619_()) {
                    carried = taken;
                    slot.m_142406_(player, taken);
                }
            } else if (slot.m_5857_(carried)) {
                if (ItemStack.m_150942_(here, carried)) {
                    carried = insert(slot, carried, left ? carried.m_41613_() : 1);
                } else if (carried.m_41613_() <= slot.m_5866_(carried)) {
                    ItemStack put = carried;
                    carried = here;
                    slot.m_269060_(put);
                }
            } else if (ItemStack.m_150942_(here, carried)) {
                ItemStack taken = remove(slot, here.m_41613_(), carried.m_41741_() - carried.m_41613_(), player);
                if (!taken.m_41619_()) {
                    carried.m_41769_(taken.m_41613_());
                    slot.m_142406_(player, taken);
                }
            }
        }
        if (carried.m_41619_()) carried = ItemStack.f_41583_;
        slot.m_6654_();
    }

    private void quickMove(int slotId, Player player) {
        if (slotId < 0 || slotId >= f_38839_.size()) return;
        Slot slot = f_38839_.get(slotId);
        if (!slot.m_8010_(player)) return;
        ItemStack moved = m_7648_(player, slotId);
        for (int guard = 0; guard < 100 && !moved.m_41619_() && slot.m_7993_().m_41720_() == moved.m_41720_() && !slot.m_7993_().m_41619_(); guard++) {
            moved = m_7648_(player, slotId);
        }
    }

    private void swap(int slotId, int button, Player player) {
        if (slotId < 0 || slotId >= f_38839_.size()) return;
        Inventory inv = player.m_150109_();
        Slot slot = f_38839_.get(slotId);
        ItemStack hotbar = inv.m_8020_(button);
        ItemStack here = slot.m_7993_();
        if (hotbar.m_41619_() && here.m_41619_()) return;
        if (hotbar.m_41619_()) {
            if (!slot.m_8010_(player)) return;
            inv.m_6836_(button, here);
            slot.m_269060_(ItemStack.f_41583_);
            slot.m_142406_(player, here);
        } else if (here.m_41619_()) {
            if (!slot.m_5857_(hotbar)) return;
            int max = slot.m_5866_(hotbar);
            if (hotbar.m_41613_() > max) {
                slot.m_269060_(hotbar.m_41620_(max));
            } else {
                inv.m_6836_(button, ItemStack.f_41583_);
                slot.m_269060_(hotbar);
            }
        } else if (slot.m_8010_(player) && slot.m_5857_(hotbar)) {
            int max = slot.m_5866_(hotbar);
            if (hotbar.m_41613_() > max) {
                slot.m_269060_(hotbar.m_41620_(max));
                slot.m_142406_(player, here);
                inv.m_36054_(here);
                if (!here.m_41619_()) player.m_36176_(here, true);
            } else {
                inv.m_6836_(button, here);
                slot.m_269060_(hotbar);
                slot.m_142406_(player, here);
            }
        }
    }

    // Puts up to count of the stack into the slot; returns what is left of the stack.
    private static ItemStack insert(Slot slot, ItemStack stack, int count) {
        if (stack.m_41619_() || !slot.m_5857_(stack)) return stack;
        ItemStack here = slot.m_7993_();
        int n = Math.min(Math.min(count, stack.m_41613_()), slot.m_5866_(stack) - here.m_41613_());
        if (n <= 0) return stack;
        if (here.m_41619_()) {
            slot.m_269060_(stack.m_41620_(n));
        } else if (ItemStack.m_150942_(here, stack)) {
            stack.m_41774_(n);
            here.m_41769_(n);
            slot.m_269060_(here);
        }
        return stack.m_41619_() ? ItemStack.f_41583_ : stack;
    }

    // Takes up to count (at most room) from the slot; a slot the player may not place into gives all or nothing.
    private static ItemStack remove(Slot slot, int count, int room, Player player) {
        if (!slot.m_8010_(player)) return ItemStack.f_41583_;
        ItemStack here = slot.m_7993_();
        if (!slot.m_5857_(here)) {
            if (room < here.m_41613_()) return ItemStack.f_41583_;
            count = here.m_41613_();
        }
        ItemStack taken = slot.m_6201_(Math.min(count, room));
        if (slot.m_7993_().m_41619_()) slot.m_269060_(ItemStack.f_41583_);
        return taken;
    }

    // Moves the stack into slots start..end-1: first onto matching stacks, then into empty slots.
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - k : start + k);
                ItemStack here = slot.m_7993_();
                if (!slot.m_5857_(stack)) continue;
                int room = slot.m_5866_(stack) - here.m_41613_();
                if (room <= 0) continue;
                if (pass == 0 && !here.m_41619_() && ItemStack.m_150942_(here, stack)) {
                    int n = Math.min(room, stack.m_41613_());
                    stack.m_41774_(n);
                    here.m_41769_(n);
                    slot.m_6654_();
                    moved = true;
                } else if (pass == 1 && here.m_41619_()) {
                    slot.m_5852_(stack.m_41620_(room));
                    moved = true;
                }
            }
        }
        return moved;
    }

    // Copies slots, data values and the carried stack to the local client's open menu with this id.
    public void m_38946_() {
        // Minecraft's broadcastChanges sends changed slots, data values and the carried stack over
        // the player's connection; this stub instead writes them straight into the local client
        // player's menu with the same id, and does nothing for any other player.
        AbstractContainerMenu copy = clientCopy();
        if (copy == null) return;
        for (int i = 0; i < Math.min(f_38839_.size(), copy.f_38839_.size()); i++) {
            ItemStack mine = f_38839_.get(i).m_7993_();
            Slot theirs = copy.f_38839_.get(i);
            if (!same(mine, theirs.m_7993_())) theirs.m_5852_(mine.m_41777_());
        }
        List<Integer> values = new ArrayList<>();
        for (ContainerData d : data) for (int i = 0; i < d.m_6499_(); i++) values.add(d.m_6413_(i));
        int k = 0;
        for (ContainerData d : copy.data) for (int i = 0; i < d.m_6499_() && k < values.size(); i++) d.m_8050_(i, values.get(k++));
        copy.carried = carried.m_41777_();
    }

    private AbstractContainerMenu clientCopy() {
        if (!(owner instanceof ServerPlayer sp) || !sp.isLocal()) return null;
        LocalPlayer lp = Minecraft.m_91087_().f_91074_;
        if (lp == null || Minecraft.m_91087_().twin() != sp) return null;
        if (f_38840_ == 0) return lp.f_36095_;
        return lp.f_36096_ != null && lp.f_36096_.f_38840_ == f_38840_ ? lp.f_36096_ : null;
    }

    private static boolean same(ItemStack a, ItemStack b) {
        if (a.m_41619_() || b.m_41619_()) return a.m_41619_() && b.m_41619_();
        return a.m_41613_() == b.m_41613_() && ItemStack.m_150942_(a, b);
    }
}
