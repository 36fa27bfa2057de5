package net.obnorio.kraftcommerce.container.custom;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.trading.Merchant;

/**
 * The trading menu of a shop block. Its Merchant is no villager that a player stands near, so
 * the menu stays valid for as long as the player keeps it open.
 */
public class SafeMerchantMenu extends MerchantMenu {

    public SafeMerchantMenu(int id, Inventory playerInventory, Merchant merchant) {
        super(id, playerInventory, merchant);
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }
}
