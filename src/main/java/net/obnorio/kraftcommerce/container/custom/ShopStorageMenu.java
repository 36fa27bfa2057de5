/*
 * Menu for one shop slot's stock. Slot 0 is a ghost slot holding that shop slot's display item,
 * slots 1 to 27 wrap the shop slot's 27-item storage handler, and slots 28 to 63 are the player's
 * inventory. A left or right click on the ghost slot copies the cursor stack into it instead of
 * moving items, and scrollGhostSlot nudges its count; both mark the block entity changed so the
 * edit is saved. Shift-clicks move stacks between the storage and the player's inventory.
 */
package net.obnorio.kraftcommerce.container.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;
import net.obnorio.kraftcommerce.blockTile.custom.ShopBE;
import net.obnorio.kraftcommerce.container.KCMenuTypes;
import net.obnorio.kraftcommerce.utils.slots.GhostSlot;
import net.obnorio.kraftcommerce.utils.slots.ShopSlotStorage;

public class ShopStorageMenu extends AbstractContainerMenu {
    private final ShopBE blockEntity;
    private final int slotIndex;

    public ShopStorageMenu(int containerId, Inventory inv, FriendlyByteBuf extraData) {
        // Client-side construction: the buffer must hold the shop's block position followed by the
        // shop slot index, read in that order. The block entity at that position is cast to
        // ShopBE.
        this(containerId, inv,
                (ShopBE)inv.f_35978_.m_9236_().m_7702_(extraData.m_130135_()),
                extraData.readInt());
    }

    public ShopStorageMenu(int containerId, Inventory inv, ShopBE entity, int slotIndex) {
        super(KCMenuTypes.SHOP_STORAGE_MENU.get(), containerId);
        this.blockEntity = entity;
        this.slotIndex = slotIndex;

        // slotIndex selects which of the shop's slots this menu edits; its display item and its
        // storage both come from this one storage record.
        ShopSlotStorage storage = blockEntity.getSlotData(slotIndex);

        // GHOST SLOT
        this.m_38897_(new GhostSlot(storage.getDisplayItem(), 0, 210, 14));

        // STORAGE (27 slots)
        int storageSlotIndex = 0;
        // Storage slots are numbered 0 to 26 in the handler and 1 to 27 in the menu. They are laid
        // out in 3 rows of 9 at 18-pixel spacing, starting from (8, 24).
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.m_38897_(new SlotItemHandler(storage.getStorageItems(), storageSlotIndex, 8 + col * 18, 24 + row * 18));
                storageSlotIndex++;
            }
        }

        this.layoutPlayerInventory(inv, 8, 94);
    }

    @Override
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        // Menu slot 0 is the ghost slot.
        if (slotId == 0) {
            Slot s = this.m_38853_(slotId);
            if (s != null) {
                // Swap clicks are ignored on the ghost slot.
                if (clickType == ClickType.SWAP) return;

                ItemStack carried = this.m_142621_();

                // A left or right click copies the whole carried stack, count included, into the
                // ghost slot, or clears it when the cursor is empty. The carried stack itself is
                // left untouched. Other click types fall through to the default handling.
                if (clickType == ClickType.PICKUP) {
                    if (carried.m_41619_()) {
                        s.m_5852_(ItemStack.f_41583_);
                    } else {
                        s.m_5852_(carried.m_41777_());
                    }
                    // Mark the block entity as changed
                    blockEntity.m_6596_();
                    return;
                }
            }
        }

        super.m_150399_(slotId, button, clickType, player);
    }

    public void scrollGhostSlot(boolean increase) {
        // Changes the ghost item's count by one, kept between 1 and the item's max stack size. For
        // example, a 64-item stack with a max of 64 stays at 64 on increase, and a single item
        // stays at 1 on decrease. An empty ghost slot is left alone.
        Slot slot = this.m_38853_(0);

        if (slot != null && slot.m_6657_()) {
            ItemStack stack = slot.m_7993_();

            int currentCount = stack.m_41613_();
            int maxStack = stack.m_41741_();

            if (increase) {
                if (currentCount < maxStack) {
                    stack.m_41764_(currentCount + 1);
                }
            } else {
                if (currentCount > 1) {
                    stack.m_41764_(currentCount - 1);
                }
            }
            // Notify a change
            slot.m_6654_();

            // The slot and the block entity are both marked changed, even when the count was
            // already at a limit.
            blockEntity.m_6596_();
        }
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Returns a copy of the original stack when something moved, or empty to stop. The ghost
        // slot (0) never shift-clicks. Storage slots 1 to 27 move into the player's inventory (28
        // to the end), filling from the end, which is the hotbar. Player slots move into storage
        // slots 1 to 27.
        ItemStack result = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack slotStack = slot.m_7993_();
            result = slotStack.m_41777_();
            if (index == 0) {
                return ItemStack.f_41583_;
            }
            if (index < 28) {
                if (!this.m_38903_(slotStack, 28, this.f_38839_.size(), true)) {
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(slotStack, 1, 28, false)) {
                return ItemStack.f_41583_;
            }
            // A fully moved stack leaves the source slot empty; a partial move just marks the slot
            // changed.
            if (slotStack.m_41619_()) {
                slot.m_269060_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }
        return result;
    }

    // Valid as the shop menu is: while the shop is there, in the player's level, and the player is
    // within 8 blocks of it; otherwise the server closes the menu.
    @Override
    public boolean m_6875_(Player player) {
        // The distance is squared and measured to the block's center, so 64.0 is 8 squared.
        BlockPos pos = blockEntity.m_58899_();
        return !blockEntity.m_58901_() && blockEntity.m_58904_() == player.m_9236_()
                && player.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) <= 64.0D;
    }

    private void layoutPlayerInventory(Inventory playerInventory, int startX, int startY) {
        // The main inventory uses player inventory indices 9 to 35 in three rows; for example, row
        // 1, column 0 is index 18. The hotbar, indices 0 to 8, goes 58 pixels below the start,
        // leaving a 4-pixel gap under the three 18-pixel rows.
        for (int moveRow = 0; moveRow < 3; ++moveRow) {
            for (int moveCol = 0; moveCol < 9; ++moveCol) {
                this.m_38897_(new Slot(playerInventory, moveCol + moveRow * 9 + 9, startX + moveCol * 18, startY + moveRow * 18));
            }
        }
        for (int moveCol = 0; moveCol < 9; ++moveCol) {
            this.m_38897_(new Slot(playerInventory, moveCol, startX + moveCol * 18, startY + 58));
        }
    }

    public ShopBE getBlockEntity() { return blockEntity; }
    public int getSlotIndex() { return slotIndex; }
}
