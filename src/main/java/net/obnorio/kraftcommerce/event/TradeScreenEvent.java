/*
 * Keeps the two sides of a trade together: when one player's PlayerTradeMenu closes, or the player
 * logs out with one open, the partner's matching menu is shut as well. Both handlers follow the
 * same steps. They flag their own menu as closing, check that the partner's open menu (f_36096_)
 * is a PlayerTradeMenu pointing back at this player, flag it too, and run m_6915_ on the partner
 * from the server thread. The flags stop the handlers from bouncing back if that call raises a
 * close event for the partner.
 */
package net.obnorio.kraftcommerce.event;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.obnorio.kraftcommerce.container.custom.PlayerTradeMenu;

@Mod.EventBusSubscriber(modid = "kraftcommerce")
public class TradeScreenEvent {
    @SubscribeEvent
    public static void onContainerClose(PlayerContainerEvent.Close event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || !(event.getContainer() instanceof PlayerTradeMenu tradeMenu)) return;

        // Set before touching the partner, so a repeat event for the same menu returns here and
        // the teardown runs once.
        if (tradeMenu.isClosing()) return;
        tradeMenu.setClosing(true);

        ServerPlayer target = tradeMenu.getTargetPlayer();
        if (target != null && target.f_36096_ instanceof PlayerTradeMenu targetMenu) {
            // The identity check with == confirms the partner is still trading with this very
            // player before their menu is touched.
            if (!targetMenu.isClosing() && targetMenu.getTargetPlayer() == player) {
                targetMenu.setClosing(true);
                // Chiude il menu dell'altro giocatore sul thread del server
                target.m_20194_().execute(() -> {
                    // This is rechecked when the task runs, because the partner may have opened
                    // another menu between scheduling and execution.
                    if (target.f_36096_ instanceof PlayerTradeMenu) {
                        target.m_6915_();
                    }
                });
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // A player who logs out with no trade menu open has nothing to cancel.
        if (!(player.f_36096_ instanceof PlayerTradeMenu tradeMenu)) return;

        if (tradeMenu.isClosing()) return;
        tradeMenu.setClosing(true);

        ServerPlayer target = tradeMenu.getTargetPlayer();
        if (target != null && target.f_36096_ instanceof PlayerTradeMenu targetMenu) {
            if (!targetMenu.isClosing() && targetMenu.getTargetPlayer() == player) {
                targetMenu.setClosing(true);
                // Chiude il menu dell'altro giocatore sul thread del server
                target.m_20194_().execute(() -> {
                    if (target.f_36096_ instanceof PlayerTradeMenu) {
                        target.m_6915_();
                    }
                });
            }
        }
    }
}
