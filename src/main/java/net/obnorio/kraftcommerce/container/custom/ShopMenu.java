/*
 * Server and client menu for a shop block: it shows the shop's 27 display items as locked slots,
 * followed by the player's 36 inventory slots. The display slots read straight from the block
 * entity's per-slot display handlers. A click on one of them never moves items; in edit mode on
 * the client, it asks the server to open that slot's storage. One synced data value holds the
 * shop's coin count.
 */
package net.obnorio.kraftcommerce.container.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.SlotItemHandler;
import net.obnorio.kraftcommerce.blockTile.custom.ShopBE;
import net.obnorio.kraftcommerce.container.KCMenuTypes;
import net.obnorio.kraftcommerce.network.KCMessages;
import net.obnorio.kraftcommerce.network.server.ServerboundOpenStoragePacket;

import org.jetbrains.annotations.NotNull;

public class ShopMenu extends AbstractContainerMenu {
    /**
     * The cast in the constructor throws a ClassCastException if the entity at the position is not
     * a ShopBE, and a null entity fails on the first call to getSlotData.
     */
    private final ShopBE blockEntity;
    private final ContainerData data;

    public ShopMenu(int containerId, Inventory inv, FriendlyByteBuf extraData) {
        // The client reads the block position from the extra data, looks up the block entity in
        // its own level and uses a one-value data container that the server's data fills through
        // sync.
        this(containerId, inv, inv.f_35978_.m_9236_().m_7702_(extraData.m_130135_()), new SimpleContainerData(1));
    }

    public ShopMenu(int containerId, Inventory inv, BlockEntity entity, ContainerData data) {
        super(KCMenuTypes.SHOP_MENU.get(), containerId);
        this.blockEntity = (ShopBE) entity;
        this.data = data;
        // Registering the data is what keeps value 0 synced, so getCoins on the client reads the
        // server's count.
        this.m_38884_(data);

        // --- CREAZIONE SLOT DELLA GRIGLIA ---
        int slotSize = 18;
        int startX = 8;  // Margine sinistro per la griglia
        int startY = 24; // Partenza spostata in basso per dare aria sopra
        int index = 0;

        // Grid slots are added first and in shop-slot order, so menu slot index 0-26 equals the
        // shop slot index that the click handler sends.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.m_38897_(new SlotItemHandler(blockEntity.getSlotData(index).getDisplayItem(), 0, startX + col * slotSize, startY + row * slotSize) {
                    @Override
                    public boolean m_5857_(@NotNull ItemStack stack) { return false; }
                    @Override
                    public boolean m_8010_(Player playerIn) { return false; }
                });
                index++;
            }
        }

        // --- CREAZIONE SLOT INVENTARIO GIOCATORE ---
        // Le 36 celle standard di Minecraft, con la Hotbar disegnata più in basso del resto
        this.layoutPlayerInventory(inv, 8, 94);
    }

    @Override
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        // Clicks on slots 0-26 never reach the default handler, so no pickup, swap or drop can
        // affect the display items.
        if (slotId >= 0 && slotId < 27) {
            // The storage request is sent only from the client side and only in edit mode; on the
            // server, these clicks do nothing.
            if (player.m_9236_().f_46443_) {
                // Se il Sync ci dice che siamo in modalità Edit, apre lo storage dello slot
                if (ShopScreen.isEditMode) {
                    KCMessages.sendToServer(new ServerboundOpenStoragePacket(this.blockEntity.m_58899_(), slotId));
                }
            }
        } else {
            // Gestione normale per l'inventario del giocatore
            super.m_150399_(slotId, button, clickType, player);
        }
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Returns the empty stack for every index, so this handler never moves anything between
        // the shop grid and the inventory.
        return ItemStack.f_41583_;
    }

    public int getCoins() {
        // Reads index 0 of the synced data, the only value it holds.
        return this.data.m_6413_(0);
    }

    public ShopBE getBlockEntity() {
        return this.blockEntity;
    }

    @Override
    public boolean m_6875_(Player player) {
        // The menu stays valid only while the block entity passes the m_58901_ check and is in the
        // player's own level.
        if (this.blockEntity.m_58901_() || this.blockEntity.m_58904_() != player.m_9236_()) {
            return false;
        }
        BlockPos pos = this.blockEntity.m_58899_();
        // m_20275_ is measured from the block's centre, and the menu closes once it exceeds 64.
        return player.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) <= 64.0D;
    }

    // Helper per disegnare l'inventario del giocatore
    private void layoutPlayerInventory(Inventory playerInventory, int startX, int startY) {
        // Inventory indices 9-35 fill three rows at y 94, 112 and 130, becoming menu slots 27-53
        // together with the hotbar below.
        for (int moveRow = 0; moveRow < 3; moveRow++) {
            for (int moveCol = 0; moveCol < 9; moveCol++) {
                this.m_38897_(new Slot(playerInventory, moveCol + moveRow * 9 + 9, startX + moveCol * 18, startY + moveRow * 18));
            }
        }
        for (int moveCol = 0; moveCol < 9; moveCol++) {
            // Hotbar indices 0-8 sit at startY + 58, which is y 152 here: one row gap below the
            // last main row at y 130.
            this.m_38897_(new Slot(playerInventory, moveCol, startX + moveCol * 18, startY + 58)); // Hotbar spostata in basso
        }
    }
}
