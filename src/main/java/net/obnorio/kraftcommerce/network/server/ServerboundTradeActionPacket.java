/*
 * Applies one player's accept or decline choice to an open trade and decides whether the trade
 * ends. The handler reads the clicker's PlayerTradeMenu and, if the menu's target player also has
 * one open, that menu too; each holds its own four flags. The clicker's role is set on the first
 * and the opposite role on the second, then the clients are resynced. An all-decline state closes
 * the containers; an all-accept state marks the trade completed, moves the offered items and
 * closes them, both after scheduleDelayedClose's delay.
 */
package net.obnorio.kraftcommerce.network.server;

import java.util.Timer;
import java.util.TimerTask;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.network.NetworkEvent;
import net.obnorio.kraftcommerce.container.custom.PlayerTradeMenu;
import net.obnorio.kraftcommerce.network.KCMessages;
import net.obnorio.kraftcommerce.network.client.ClientboundTradeSyncPacket;

public class ServerboundTradeActionPacket {
    /**
     * True for accept, false for decline; the trade itself is found from the sender's open
     * container, not from the packet.
     */
    private final boolean accept;

    public ServerboundTradeActionPacket(boolean accept) {
        this.accept = accept;
    }

    public ServerboundTradeActionPacket(FriendlyByteBuf buf) {
        this.accept = buf.readBoolean();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeBoolean(accept);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context ctx = supplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            if (sender == null) return;

            // A click that arrives after the trade menu was closed or replaced is ignored.
            if (!(sender.f_36096_ instanceof PlayerTradeMenu menu)) {
                return; 
            }

            // Reference comparison: only the exact player the menu recorded as sender acts in the
            // sender role; any other clicker is handled as the target role.
            boolean isSender = (sender == menu.getSenderPlayer());
            ServerPlayer target = menu.getTargetPlayer();

            // Stays null when there is no target or the target has no trade menu open; the decline
            // and confirm checks below then count that side as satisfied.
            PlayerTradeMenu targetMenu = null;
            if (target != null && target.f_36096_ instanceof PlayerTradeMenu tMenu) {
                targetMenu = tMenu; 
            }

            // Each click sets the chosen flag along with the accept value, so once a role has
            // chosen it stays chosen even if the value later flips.
            if (isSender) {
                menu.setSenderAccepted(accept);
                menu.setSenderChosen(true);
                if (targetMenu != null) {
                    targetMenu.setTargetAccepted(accept);
                    targetMenu.setTargetChosen(true);
                }
            } else {
                menu.setTargetAccepted(accept);
                menu.setTargetChosen(true);
                if (targetMenu != null) {
                    targetMenu.setSenderAccepted(accept);
                    targetMenu.setSenderChosen(true);
                }
            }

            // Each client gets the flags from its own menu copy; when the target is missing, is
            // the clicker, or has no trade menu, only the clicker is synced.
            if (target != null && target != sender && targetMenu != null) {
                KCMessages.sendToClient(new ClientboundTradeSyncPacket(
                        menu.isSenderAccepted(),
                        menu.isTargetAccepted(),
                        menu.isSenderChosen(),
                        menu.isTargetChosen()),
                    sender
                );
                KCMessages.sendToClient(new ClientboundTradeSyncPacket(
                        targetMenu.isSenderAccepted(),
                        targetMenu.isTargetAccepted(),
                        targetMenu.isSenderChosen(),
                        targetMenu.isTargetChosen()),
                    target
                );
            } else {
                KCMessages.sendToClient(new ClientboundTradeSyncPacket(
                        menu.isSenderAccepted(),
                        menu.isTargetAccepted(),
                        menu.isSenderChosen(),
                        menu.isTargetChosen()),
                    sender
                );
            }

            // Decline needs both roles chosen and both refused. Example: sender chose decline,
            // target not yet chosen, so targetChosen is false, senderDecline is false and the
            // trade stays open.
            boolean senderDecline = menu.isSenderChosen() && !menu.isSenderAccepted()
                    && menu.isTargetChosen() && !menu.isTargetAccepted();
            boolean targetDecline = (targetMenu == null) || (targetMenu.isSenderChosen() && !targetMenu.isSenderAccepted()
                    && targetMenu.isTargetChosen() && !targetMenu.isTargetAccepted());
            if (senderDecline && targetDecline) {
                scheduleDelayedClose(sender, target); 
                return;
            }

            // Confirm needs all four flags true on the clicker's menu and, when it exists, on the
            // target's menu.
            boolean senderConfirm = menu.isSenderChosen() && menu.isSenderAccepted()
                    && menu.isTargetChosen() && menu.isTargetAccepted();
            boolean targetConfirm = (targetMenu == null) || (targetMenu.isSenderChosen() && targetMenu.isSenderAccepted()
                    && targetMenu.isTargetChosen() && targetMenu.isTargetAccepted());
            if (senderConfirm && targetConfirm) {
                // Completion is flagged on both menus before any item moves.
                menu.setTradeCompleted(true);
                if (targetMenu != null) {
                    targetMenu.setTradeCompleted(true);
                }

                // Without a distinct partner there is nothing to exchange, so only the clicker's
                // container is closed.
                if (target == null || target == sender) {
                    scheduleDelayedClose(sender, null); 
                    return;
                }

                // Both offer handlers come from the clicker's menu, one per side of the trade.
                ItemStackHandler senderTrade = menu.getTradeHandlerSender();
                ItemStackHandler targetTrade = menu.getTradeHandlerTarget();

                // Items move only when the final accept comes from the sender role; a completing
                // click in the target role goes straight to the close below.
                if (isSender) {
                    for (int i = 0; i < 9; i++) {
                        // Extracting up to the slot limit with simulate false empties each of the
                        // nine slots in one call.
                        ItemStack stack = senderTrade.extractItem(i, senderTrade.getSlotLimit(i), false); 
                        if (!stack.m_41619_()) {                                                           
                            // Items that don't fit the receiver's inventory, all or in part, are
                            // dropped at the receiver's position.
                            target.m_150109_().m_36054_(stack);
                            if (!stack.m_41619_()) {
                                target.m_36176_(stack, false);
                            }
                        }
                    }
                    // Reverse direction: the target's offer goes to the sender, with the same drop
                    // fallback for what does not fit.
                    for (int i = 0; i < 9; i++) {
                        ItemStack stack = targetTrade.extractItem(i, targetTrade.getSlotLimit(i), false);
                        if (!stack.m_41619_()) {
                            sender.m_150109_().m_36054_(stack);
                            if (!stack.m_41619_()) {
                                sender.m_36176_(stack, false);
                            }
                        }
                    }
                }
                scheduleDelayedClose(sender, target);
            }
        });
        ctx.setPacketHandled(true);
        return true;
    }
    /**
     * Closes the containers after 500 ms on a daemon Timer thread, which ends once it has run. The
     * close is passed back to the server thread, because player state must not be touched off-thread.
     */
    private void scheduleDelayedClose(ServerPlayer sender, ServerPlayer target) {
        Timer timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                // When this reference is null, the close is skipped for the target as well.
                if (sender.m_20194_() != null) {
                    sender.m_20194_().execute(() -> {
                        sender.m_6915_();
                        if (target != null) {
                            target.m_6915_();
                        }
                    });
                }
            }
        }, 500);
    }
}
