/*
 * Runs a 27-slot shop block that keeps a coin count, a hopper toggle and its owner, and lets
 * hoppers and pipes reach each slot's storage. Each index reaches its ShopSlotStorage through
 * getSlotData, which both the menu path and the item handler use. The item handler accepts only
 * items that match a slot's display item, and it does nothing at all while acceptHopper is false.
 * Every setter and every load pushes a block update, and the same full tag written by m_183515_ is
 * sent in the update packet and read back by m_142466_ on the receiving side.
 */
package net.obnorio.kraftcommerce.blockTile.custom;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.obnorio.kraftcommerce.blockTile.KCBlockTiles;
import net.obnorio.kraftcommerce.container.custom.ShopMenu;
import net.obnorio.kraftcommerce.utils.slots.ShopSlotStorage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ShopBE extends BlockEntity implements MenuProvider {

    /**
     * One storage per shop slot, filled in the constructor so entries are never null for indices 0
     * to 26.
     */
    private final ShopSlotStorage[] slots = new ShopSlotStorage[27];

    private int coins = 0;
    private boolean acceptHopper = false;

    private UUID ownerUUID = null;
    private String ownerName = "";

    /**
     * Exposes the coins to the menu as a single value at index 0; reads of other indices return 0
     * and writes to them are ignored.
     */
    public final ContainerData data = new ContainerData() {
        @Override public int m_6413_(int index) { return index == 0 ? coins : 0; }
        @Override public void m_8050_(int index, int value) { if (index == 0) coins = value; }
        @Override public int m_6499_() { return 1; }
    };

    /**
     * Created lazily, and the same handler is handed out for every side; each of its 27 slot
     * numbers maps one-to-one onto getSlotData.
     */
    private final LazyOptional<IItemHandler> hopperHandler = LazyOptional.of(() -> new IItemHandler() {
        @Override public int getSlots() { return 27; }

        // Reports a whole shop slot as one stack: the first non-empty storage stack is copied,
        // then matching later stacks add their counts, so 40 and 30 of the same item show as 70;
        // non-matching stacks are skipped.
        @NotNull @Override public ItemStack getStackInSlot(int slot) {
            ShopSlotStorage slotData = getSlotData(slot);
            if (slotData == null || !acceptHopper) return ItemStack.f_41583_;

            ItemStackHandler storage = slotData.getStorageItems();
            ItemStack combined = ItemStack.f_41583_;

            for (int i = 0; i < storage.getSlots(); i++) {
                ItemStack s = storage.getStackInSlot(i);
                if (!s.m_41619_()) {
                    if (combined.m_41619_()) {
                        combined = s.m_41777_();
                    } else if (ItemStack.m_150942_(combined, s)) {
                        combined.m_41769_(s.m_41613_());
                    }
                }
            }
            return combined;
        }

        // Rejects the stack unchanged when hoppers are off, the stack is empty, the slot index is
        // out of range, the slot has no display item, or the item differs from the display item.
        @NotNull @Override public ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
            if (!acceptHopper || stack.m_41619_()) return stack;

            ShopSlotStorage slotData = getSlotData(slot);
            if (slotData == null) return stack;

            ItemStack displayStack = slotData.getDisplayItem().getStackInSlot(0);

            if (displayStack.m_41619_() || !ItemStack.m_150942_(displayStack, stack)) {
                return stack;
            }

            ItemStackHandler storage = slotData.getStorageItems();
            ItemStack toInsert = stack.m_41777_();

            // Both branches fill storage slots in order and pass the remainder on, returning what
            // did not fit; only the real insert calls m_6596_.
            if (simulate) {
                for (int i = 0; i < storage.getSlots(); i++) {
                    toInsert = storage.insertItem(i, toInsert, true);
                    if (toInsert.m_41619_()) break;
                }
                return toInsert;
            } else {
                for (int i = 0; i < storage.getSlots(); i++) {
                    toInsert = storage.insertItem(i, toInsert, false);
                    if (toInsert.m_41619_()) break;
                }
                m_6596_();
                return toInsert;
            }
        }

        // Pulls from storage slots in order, asking each only for what is still missing, so with
        // amount 64 and slots holding 20 and 50 it takes 20 and then 44; there is no display-item
        // check here, but once something is taken only stacks of the same item join it.
        @NotNull @Override public ItemStack extractItem(int slot, int amount, boolean simulate) {
            if (!acceptHopper) return ItemStack.f_41583_;
            ShopSlotStorage slotData = getSlotData(slot);
            if (slotData == null) return ItemStack.f_41583_;
            ItemStackHandler storage = slotData.getStorageItems();
            ItemStack extracted = ItemStack.f_41583_;

            for (int i = 0; i < storage.getSlots(); i++) {
                if (!extracted.m_41619_() && !ItemStack.m_150942_(extracted, storage.getStackInSlot(i))) continue;
                ItemStack currentStack = storage.extractItem(i, amount - extracted.m_41613_(), simulate);
                if (!currentStack.m_41619_()) {
                    if (extracted.m_41619_()) {
                        extracted = currentStack.m_41777_();
                    } else {
                        extracted.m_41769_(currentStack.m_41613_());
                    }
                }
                if (extracted.m_41613_() >= amount) break;
            }

            // m_6596_ runs only when something was actually removed in a non-simulated call.
            if (!simulate && !extracted.m_41619_()) m_6596_();
            return extracted;
        }

        @Override public int getSlotLimit(int slot) { return 64; }

        // Uses the same rules as insertItem, minus the empty-stack check.
        @Override public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            ShopSlotStorage slotData = getSlotData(slot);
            if (slotData == null || !acceptHopper) return false;

            ItemStack displayStack = slotData.getDisplayItem().getStackInSlot(0);
            if (displayStack.m_41619_() || !ItemStack.m_150942_(displayStack, stack)) return false;

            return true;
        }
    });

    public ShopBE(BlockPos pos, BlockState state) {
        super(KCBlockTiles.SHOP_BE.get(), pos, state);
        for (int i = 0; i < 27; i++) {
            slots[i] = new ShopSlotStorage();
        }
    }

    /**
     * Returns null for any index outside 0 to 26, and every handler method treats that null as a
     * refusal.
     */
    public ShopSlotStorage getSlotData(int index) {
        if (index >= 0 && index < 27) return slots[index];
        return null;
    }

    public int getCoins() { return coins; }
    /**
     * Each setter calls m_6596_ and then, only when a level is attached, m_7260_ with the same
     * state twice and flag 3.
     */
    public void setCoins(int coins) {
        this.coins = coins;
        m_6596_();
        if (f_58857_ != null) f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
    }

    public boolean isAcceptingHopper() { return acceptHopper; }
    public void setAcceptingHopper(boolean acceptHopper) {
        this.acceptHopper = acceptHopper;
        m_6596_();
        if (f_58857_ != null) f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
    }

    public void setOwner(Player player) {
        this.ownerUUID = player.m_20148_();
        this.ownerName = player.m_6302_();
        m_6596_();
        if (f_58857_ != null) f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
    }
    public UUID getOwnerUUID() { return ownerUUID; }
    public String getOwnerName() { return ownerName; }

    @Override public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
    /**
     * Reuses the full save tag, so the client gets owner, coins and all slot data.
     */
    @Override public CompoundTag m_5995_() {
        CompoundTag tag = new CompoundTag(); m_183515_(tag); return tag;
    }

    @Override public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket packet) {
        CompoundTag tag = packet.m_131708_(); if (tag != null) m_142466_(tag);
    }

    @Override public Component m_5446_() {
        return Component.m_237115_("block.kraftcommerce.shop");
    }

    /**
     * The menu shares this block entity and the live data object, so coin changes made through
     * data reach this entity directly.
     */
    @Nullable @Override public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
        return new ShopMenu(containerId, inventory, this, data);
    }

    @Override
    @NotNull
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return hopperHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        hopperHandler.invalidate();
    }

    @Override protected void m_183515_(CompoundTag tag) {
        tag.m_128405_("Coins", coins);
        tag.m_128379_("AcceptHopper", acceptHopper);

        // The UUID is written only once an owner is set, and load keeps the current owner when the
        // key is absent.
        if (ownerUUID != null) {
            tag.m_128362_("OwnerUUID", ownerUUID);
        }
        tag.m_128359_("OwnerName", ownerName);

        ListTag listTag = new ListTag();
        // Each slot's tag records its own SlotIndex, so load can place entries by index and not by
        // list order.
        for (int i = 0; i < 27; i++) {
            CompoundTag slotTag = slots[i].serializeNBT();
            slotTag.m_128405_("SlotIndex", i);
            listTag.add(slotTag);
        }
        tag.m_128365_("ShopSlotsData", listTag);
        super.m_183515_(tag);
    }

    @Override public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        if (tag.m_128441_("Coins")) coins = tag.m_128451_("Coins");
        if (tag.m_128441_("AcceptHopper")) acceptHopper = tag.m_128471_("AcceptHopper");

        if (tag.m_128441_("OwnerUUID")) ownerUUID = tag.m_128342_("OwnerUUID");
        if (tag.m_128441_("OwnerName")) ownerName = tag.m_128461_("OwnerName");

        if (tag.m_128425_("ShopSlotsData", 9)) {
            ListTag listTag = tag.m_128437_("ShopSlotsData", 10);
            // Entries whose index falls outside 0 to 26 are skipped, and slots missing from the
            // list keep their current contents.
            for (int i = 0; i < listTag.size(); i++) {
                CompoundTag slotTag = listTag.m_128728_(i);
                int index = slotTag.m_128451_("SlotIndex");
                if (index >= 0 && index < 27) {
                    slots[index].deserializeNBT(slotTag);
                }
            }
        }

        // Runs only when a level is attached and its f_46443_ flag is false.
        if (f_58857_ != null && !f_58857_.f_46443_) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }
}
