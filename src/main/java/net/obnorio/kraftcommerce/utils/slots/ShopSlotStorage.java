/*
 * Holds one shop slot's state, a single display item, a 27-slot stock inventory and an integer
 * price, and saves or restores all three through a compound tag under fixed keys.
 */
package net.obnorio.kraftcommerce.utils.slots;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.items.ItemStackHandler;

public class ShopSlotStorage implements INBTSerializable<CompoundTag> {

    // The item being sold
    private final ItemStackHandler displayItem = new ItemStackHandler(1);
    // The actual items inventory
    private final ItemStackHandler storageItems = new ItemStackHandler(27);
    // The price
    private int price;

    public ItemStackHandler getDisplayItem() { return displayItem; }
    public ItemStackHandler getStorageItems() { return storageItems; }
    public int getPrice() { return price; }
    public void setPrice(int price) { this.price = price; }

    @Override
    public CompoundTag serializeNBT() {
        // Nests each handler's own serialized form beside the price, under the same three keys
        // that deserializeNBT checks.
        CompoundTag nbt = new CompoundTag();
        nbt.m_128365_("DisplayItem", displayItem.serializeNBT());
        nbt.m_128365_("StorageItems", storageItems.serializeNBT());
        nbt.m_128405_("Price", price);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // Each field is restored only when the check on its key passes; otherwise it keeps its
        // current value.
        if (nbt.m_128441_("DisplayItem")) displayItem.deserializeNBT(nbt.m_128469_("DisplayItem"));
        if (nbt.m_128441_("StorageItems")) storageItems.deserializeNBT(nbt.m_128469_("StorageItems"));
        if (nbt.m_128441_("Price")) price = nbt.m_128451_("Price");
    }
}
