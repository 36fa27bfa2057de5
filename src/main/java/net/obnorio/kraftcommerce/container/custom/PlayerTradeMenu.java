/*
 * Menu for a two-player item trade: it lays out the other player's equipment and inventory as
 * read-only slots, the local player's own inventory, a read-only 3x3 grid showing the other side's
 * offer, and an editable 3x3 grid for the local offer. The accept and chosen flags for each side,
 * plus a completed flag, are plain state that other code sets through the setters. When the menu
 * closes on a trade that is not complete, the closing player gets back the items in their own
 * trade handler, or has them dropped at their feet.
 */
package net.obnorio.kraftcommerce.container.custom;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;
import net.obnorio.kraftcommerce.container.KCMenuTypes;

/**
 * Slot order is fixed: 0-3 armour, 4-7 four views of inventory index 35, 8 offhand, 9-35 remote
 * main inventory, 36-44 remote hotbar, 45-71 local main inventory, 72-80 local hotbar, 81-89
 * remote offer, 90-98 local offer.
 */
public class PlayerTradeMenu extends AbstractContainerMenu {
    private final Inventory targetInventory;
    private final ItemStackHandler tradeHandlerSender;
    private final ItemStackHandler tradeHandlerTarget;

    /**
     * Null in the client constructor; in the server constructor, whatever the caller passes.
     */
    private final ServerPlayer targetPlayer;
    /**
     * Set only when the opening inventory belongs to a ServerPlayer, so it is null on the client.
     */
    private final ServerPlayer senderPlayer;

    private boolean senderAccepted = false;
    private boolean targetAccepted = false;

    private boolean senderChosen = false;
    private boolean targetChosen = false;

    /**
     * Once true, closing the menu returns no items, so this must be set before the players' menus
     * close after a successful exchange.
     */
    private boolean tradeCompleted = false;
    private boolean isClosing = false;

    // CLIENT Constructor
    public PlayerTradeMenu(int containerId, Inventory playerInventory, FriendlyByteBuf buf) {
        // The client copy holds a fresh Inventory for the local player and two empty 9-slot
        // handlers; the buffer is not read, and the target player is null.
        this(containerId, playerInventory, new Inventory(playerInventory.f_35978_), new ItemStackHandler(9), new ItemStackHandler(9), KCMenuTypes.PLAYER_TRADE_MENU.get(), null);
    }

    // SERVER Constructor
    public PlayerTradeMenu(int containerId, Inventory playerInventory, Inventory targetInventory, ItemStackHandler tradeHandlerSender, ItemStackHandler tradeHandlerTarget, MenuType<?> type, ServerPlayer targetPlayer) {
        super(type, containerId);
        this.targetInventory = targetInventory;
        this.tradeHandlerSender = tradeHandlerSender;
        this.tradeHandlerTarget = tradeHandlerTarget;
        this.targetPlayer = targetPlayer;

        if (playerInventory.f_35978_ instanceof ServerPlayer sPlayer) {
            this.senderPlayer = sPlayer;
        } else {
            this.senderPlayer = null;
        }

        // Armatura del giocatore remoto
        int[] armorSlots = {39, 38, 37, 36};
        for (int i = 0; i < 4; i++) {
            // Every remote slot overrides m_8010_ and m_5857_ to return false, so the other
            // player's items can be viewed but not taken or replaced.
            this.m_38897_(new Slot(targetInventory, armorSlots[i], 8 + i * 18, 19) {
                @Override public boolean m_8010_(Player p) { return false; }
                @Override public boolean m_5857_(ItemStack stack) { return false; }
            });
        }

        for (int i = 0; i < 4; i++) {
            this.m_38897_(new Slot(targetInventory, 35, 80 + i * 18, 19) {
                @Override public boolean m_8010_(Player p) { return false; }
                @Override public boolean m_5857_(ItemStack stack) { return false; }
            });
        }

        // Offhand
        this.m_38897_(new Slot(targetInventory, 40, 152, 19) {
            @Override public boolean m_8010_(Player p) { return false; }
            @Override public boolean m_5857_(ItemStack stack) { return false; }
        });

        // Mostra inventario remoto
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // row 0, col 0 maps to inventory index 9 and row 2, col 8 to index 35, so the
                // hotbar indices 0-8 are left for the next loop.
                int slotIdx = col + (row + 1) * 9;
                this.m_38897_(new Slot(targetInventory, slotIdx, 8 + col * 18, 37 + row * 18) {
                    @Override public boolean m_8010_(Player p) { return false; }
                    @Override public boolean m_5857_(ItemStack stack) { return false; }
                });
            }
        }

        for (int col = 0; col < 9; ++col) {
            this.m_38897_(new Slot(targetInventory, col, 8 + col * 18, 91) {
                @Override public boolean m_8010_(Player p) { return false; }
                @Override public boolean m_5857_(ItemStack stack) { return false; }
            });
        }

        // Inventario reale del giocatore sottostante
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                this.m_38897_(new Slot(playerInventory, col + (row + 1) * 9, 8 + col * 18, 124 + row * 18));
            }
        }

        // Hotbar
        for (int col = 0; col < 9; ++col) {
            this.m_38897_(new Slot(playerInventory, col, 8 + col * 18, 182));
        }

        // Offerta del giocatore remoto (sola lettura)
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 3; ++col) {
                // The remote offer is read-only here; only the other player's own menu can change
                // its contents.
                this.m_38897_(new SlotItemHandler(tradeHandlerTarget, col + row * 3, 185 + col * 18, 30 + row * 18) {
                    @Override public boolean m_8010_(Player p) { return false; }
                    @Override public boolean m_5857_(ItemStack stack) { return false; }
                });
            }
        }

        // Area di scambio locale
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 3; ++col) {
                // The local offer grid has no overrides, so these nine slots are the only trade
                // slots the local player can edit.
                this.m_38897_(new SlotItemHandler(tradeHandlerSender, col + row * 3, 185 + col * 18, 103 + row * 18));
            }
        }
    }

    // SETTERS E GETTERS
    public void setSenderAccepted(boolean accepted) { this.senderAccepted = accepted; }
    public void setTargetAccepted(boolean accepted) { this.targetAccepted = accepted; }

    public void setSenderChosen(boolean chosen) { this.senderChosen = chosen; }
    public void setTargetChosen(boolean chosen) { this.targetChosen = chosen; }

    public boolean isSenderAccepted() { return senderAccepted; }
    public boolean isTargetAccepted() { return targetAccepted; }

    public boolean isSenderChosen() { return senderChosen; }
    public boolean isTargetChosen() { return targetChosen; }

    public ServerPlayer getSenderPlayer() { return senderPlayer; }
    public ServerPlayer getTargetPlayer() { return targetPlayer; }

    public ItemStackHandler getTradeHandlerSender() { return tradeHandlerSender; }
    public ItemStackHandler getTradeHandlerTarget() { return tradeHandlerTarget; }

    public void setTradeCompleted(boolean completed) {
        this.tradeCompleted = completed;
    }

    public boolean isClosing() {
        return isClosing;
    }

    public void setClosing(boolean closing) {
        this.isClosing = closing;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Returns the empty stack for every index, so this handler never moves anything between
        // the sections.
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Always returns true; this menu applies no distance or level check.
        return true;
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // Returns items only when the m_5776_ check on the player's level is false and the trade
        // has not been marked completed.
        if (!player.m_9236_().m_5776_() && !tradeCompleted) {
            ItemStackHandler handlerToReturn = null;
            // The handler is picked by reference equality with the stored players, so any other
            // player closing this menu gets nothing back.
            if (player == this.senderPlayer) {
                handlerToReturn = this.tradeHandlerSender;
            } else if (player == this.targetPlayer) {
                handlerToReturn = this.tradeHandlerTarget;
            }

            if (handlerToReturn != null) {
                for (int i = 0; i < handlerToReturn.getSlots(); i++) {
                    // Extracting up to the slot limit empties each slot fully, so the handler is
                    // left empty once the items are handed back.
                    ItemStack stack = handlerToReturn.extractItem(i, handlerToReturn.getSlotLimit(i), false);
                    if (!stack.m_41619_()) {
                        // Se l'inventario del giocatore è pieno, l'oggetto viene lanciato ai piedi del giocatore
                        player.m_150109_().m_36054_(stack);
                        if (!stack.m_41619_()) {
                            player.m_36176_(stack, false);
                        }
                    }
                }
            }
        }
    }
}
