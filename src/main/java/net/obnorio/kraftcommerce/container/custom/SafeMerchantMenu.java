package net.obnorio.kraftcommerce.container.custom;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.trading.Merchant;

/**
 * The trading menu that KCMerchantGUI opens for a shop block's Merchant.
 */
public class SafeMerchantMenu extends MerchantMenu {

    public SafeMerchantMenu(int id, Inventory playerInventory, Merchant merchant) {
        super(id, playerInventory, merchant);
    }

    // A click on the result slot first works the result out again from the payments, so an offer
    // that ran out of goods since the result was shown hands nothing out.
    @Override
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        if (slotId == 2) this.m_38853_(0).m_6654_();
        super.m_150399_(slotId, button, clickType, player);
    }
}
