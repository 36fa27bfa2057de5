package net.obnorio.kraftcommerce.container.custom;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.trading.Merchant;

/**
 * The trading menu that KCMerchantGUI opens for a shop block's Merchant.
 */
public class SafeMerchantMenu extends MerchantMenu {

    public SafeMerchantMenu(int id, Inventory playerInventory, Merchant merchant) {
        super(id, playerInventory, merchant);
    }
}
