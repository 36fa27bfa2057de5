// Stand-in for Minecraft's Container (not the real class): a fixed-size list of item slots.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_();

    ItemStack m_8020_(int slot);

    // removeItem: splits up to count off a slot.
    ItemStack m_7407_(int slot, int count);

    // removeItemNoUpdate: empties a slot and returns what it held.
    ItemStack m_8016_(int slot);

    void m_6836_(int slot, ItemStack stack);

    void m_6596_();

    void m_6211_();

    // getMaxStackSize of any slot (ContainerMixin overwrites this).
    default int m_6893_() {
        return 64;
    }
}
