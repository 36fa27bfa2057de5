package net.obnorio.kraftcommerce.utils.slots;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * The display slot of a shop storage: it shows a copy of the item on sale. Players can neither
 * take nor place through it; only ShopStorageMenu's own click handling, the scroll packet and
 * SetGhostItemPacket change it.
 */
public class GhostSlot extends SlotItemHandler {

    public GhostSlot(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
        super(itemHandler, index, xPosition, yPosition);
    }

    @Override
    public boolean m_8010_(Player player) {
        return false;
    }

    @Override
    public boolean m_5857_(ItemStack stack) {
        return false;
    }
}
