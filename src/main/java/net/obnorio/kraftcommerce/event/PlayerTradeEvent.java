/*
 * Handles a player using an interaction on another player to offer a trade, and lets the offer
 * expire after a set time. Requests live in pendingRequests, keyed by the target's UUID with the
 * sender's UUID as the value, so each target has at most one open request. The server thread
 * writes the entry and sends the target a clickable accept/deny message. A single scheduler thread
 * later clears the entry if it still belongs to this sender, then hands the expiry messages back
 * to the server thread.
 */
package net.obnorio.kraftcommerce.event;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.obnorio.kraftcommerce.config.KCServerConfig;

@Mod.EventBusSubscriber(modid = "kraftcommerce")
public class PlayerTradeEvent {

    // Letta e modificata sia dal thread del server sia da quello dello scheduler
    public static final Map<UUID, UUID> pendingRequests = new ConcurrentHashMap<>();
    // A daemon thread, so a pending expiry never keeps the process alive once the server stops.
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "kraftcommerce-trade-requests");
        thread.setDaemon(true);
        return thread;
    });

    @SubscribeEvent
    public static void onPlayerInteract(PlayerInteractEvent.EntityInteractSpecific event) {
        // Only main-hand interactions go on, so a second dispatch of the event for the off hand
        // cannot create a duplicate request; the method also returns when m_5776_ is true on the
        // level.
        if (event.getLevel().m_5776_() || event.getHand() != InteractionHand.MAIN_HAND) return;

        Player sender = event.getEntity();
        // The sender must pass m_6144_, and the target must be a ServerPlayer; the pattern binding
        // gives the target variable used for the rest of the method.
        if (!sender.m_6144_() || !(event.getTarget() instanceof ServerPlayer target)) return;

        // A target can hold only one request at a time, so a new one is refused while any sender's
        // request is waiting, and the existing timer is left running.
        if (pendingRequests.containsKey(target.m_20148_())) {
            sender.m_213846_(Component.m_237115_("commands.kraftcommerce.trade.already_pending").m_130940_(ChatFormatting.RED));
            return;
        }

        // A variabili locali per usarle nei thread in sicurezza
        final UUID targetUUID = target.m_20148_();
        final UUID senderUUID = sender.m_20148_();

        // Keying by the target means a later lookup by the target's UUID yields the sender to
        // trade with.
        pendingRequests.put(targetUUID, senderUUID);

        // The accept button embeds the sender's UUID in the /tradeaccept command it runs, so the
        // reply names which request is meant; the deny button runs /tradedeny with no argument,
        // and a literal space separates the two buttons.
        Component message = Component.m_237110_("commands.kraftcommerce.trade.send", sender.m_6302_())
                .m_7220_(Component.m_237115_("commands.kraftcommerce.trade.accept")
                        .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.GREEN).m_131136_(true)
                                .m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/tradeaccept " + senderUUID))))
                .m_7220_(Component.m_237113_(" "))
                .m_7220_(Component.m_237115_("commands.kraftcommerce.trade.deny")
                        .m_6270_(Style.f_131099_.m_131140_(ChatFormatting.RED).m_131136_(true)
                                .m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/tradedeny"))));

        target.m_213846_(message);
        sender.m_213846_(Component.m_237110_("commands.kraftcommerce.trade.send_request", target.m_6302_()).m_130940_(ChatFormatting.YELLOW));

        // The timeout is read from config at the moment of each request, in seconds; for example,
        // a value of 30 expires this request 30 seconds after the click unless its entry is gone
        // by then.
        SCHEDULER.schedule(() -> {
            UUID currentSender = pendingRequests.get(targetUUID);
            // If the entry was removed and the target then received a request from a different
            // sender, this older timer sees another value and leaves that newer request alone.
            if (currentSender != null && currentSender.equals(senderUUID)) {
                pendingRequests.remove(targetUUID);

                // I messaggi vanno inviati dal thread del server, non da quello dello scheduler
                target.m_20194_().execute(() -> {
                    target.m_213846_(Component.m_237115_("commands.kraftcommerce.trade.expired").m_130940_(ChatFormatting.RED));
                    // The sender is only told about the expiry if m_6084_ holds for them and they
                    // are a ServerPlayer, since the event supplies a plain Player.
                    if (sender.m_6084_() && sender instanceof ServerPlayer serverSender) {
                        serverSender.m_213846_(Component.m_237110_("commands.kraftcommerce.trade.expired_sender", target.m_6302_()).m_130940_(ChatFormatting.RED));
                    }
                });
            }
        }, KCServerConfig.TRADE_REQUEST_TIMEOUT.get(), TimeUnit.SECONDS);
    }
}
