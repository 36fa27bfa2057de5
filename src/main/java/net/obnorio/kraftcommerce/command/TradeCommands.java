/*
 * Registers /tradeaccept and /tradedeny, which settle a request held in
 * PlayerTradeEvent.pendingRequests. That map is keyed by the requested player's UUID and holds the
 * requesting player's UUID as its value. Accepting removes the entry and opens a PlayerTradeMenu
 * for each player over the same pair of new 9-slot item handlers, with the pair swapped between
 * the two menus. Denying removes the entry and tells both players.
 */
package net.obnorio.kraftcommerce.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.ItemStackHandler;
import net.obnorio.kraftcommerce.container.KCMenuTypes;
import net.obnorio.kraftcommerce.container.custom.PlayerTradeMenu;
import net.obnorio.kraftcommerce.event.PlayerTradeEvent;

/**
 * No bus is named, so the registration event arrives on Forge's default event bus.
 */
@Mod.EventBusSubscriber(modid = "kraftcommerce")
public class TradeCommands {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // /tradeaccept <senderUUID>
        dispatcher.register(Commands.m_82127_("tradeaccept")
                .then(Commands.m_82129_("senderUUID", StringArgumentType.string())
                        .executes(context -> {
                            // The player running the command is the one the request was sent to,
                            // which is why their UUID is the map key checked below.
                            ServerPlayer target = context.getSource().m_81375_();
                            String uuidStr = StringArgumentType.getString(context, "senderUUID");
                            UUID senderUUID;
                            // A string that is not a valid UUID gets the same invalid-trade
                            // message as a missing request, and the command still returns 1.
                            try {
                                senderUUID = UUID.fromString(uuidStr);
                            } catch (IllegalArgumentException e) {
                                target.m_213846_(Component.m_237115_("commands.kraftcommerce.trade.invalid").m_130940_(ChatFormatting.RED));
                                return 1;
                            }
                            // Looks up the requester among the players online on this server. The
                            // result is null when they are offline, and that case falls to the
                            // invalid branch.
                            ServerPlayer sender = target.m_20194_().m_6846_().m_11259_(senderUUID);

                            // Accepts only if the pending entry for this player names exactly the
                            // given sender; an entry naming a different sender is left in place.
                            if (sender != null && PlayerTradeEvent.pendingRequests.containsKey(target.m_20148_()) &&
                                    PlayerTradeEvent.pendingRequests.get(target.m_20148_()).equals(senderUUID)) {

                                // The entry is removed before any menu opens, so running the
                                // command again cannot open a second pair of menus for the same
                                // request.
                                PlayerTradeEvent.pendingRequests.remove(target.m_20148_());
                                target.m_213846_(Component.m_237115_("commands.kraftcommerce.trade.accepted_target").m_130940_(ChatFormatting.GREEN));
                                sender.m_213846_(Component.m_237110_("commands.kraftcommerce.trade.accepted_sender", target.m_6302_()).m_130940_(ChatFormatting.GREEN));

                                // Create two separate trade inventories
                                ItemStackHandler senderTradeHandler = new ItemStackHandler(9);
                                // Each handler holds one player's offer, and both menus receive
                                // these same two handler objects rather than separate ones.
                                ItemStackHandler targetTradeHandler = new ItemStackHandler(9);

                                // The sender's menu gets the sender's handler first and the
                                // target's second. openTargetTradeGui passes them the other way
                                // round, so each menu lists its viewer's own handler first.
                                openTradeGui(sender, target, senderTradeHandler, targetTradeHandler);
                                openTargetTradeGui(sender, target, senderTradeHandler, targetTradeHandler);

                            } else {
                                target.m_213846_(Component.m_237115_("commands.kraftcommerce.trade.invalid").m_130940_(ChatFormatting.RED));
                            }
                            return 1;
                        })));

        // /tradedeny
        dispatcher.register(Commands.m_82127_("tradedeny")
                .executes(context -> {
                    // Removing the entry checks and clears it in one step; the returned sender
                    // UUID is null when there was no pending request.
                    ServerPlayer target = context.getSource().m_81375_();
                    // Check if there is a pending request for this player
                    UUID senderUUID = PlayerTradeEvent.pendingRequests.remove(target.m_20148_());

                    if (senderUUID != null) {
                        // Get the original sender to notify them
                        ServerPlayer sender = target.m_20194_().m_6846_().m_11259_(senderUUID);
                        // The sender is told only if still online, but the request has already
                        // been cleared either way.
                        if (sender != null) {
                            sender.m_213846_(Component.m_237110_("commands.kraftcommerce.trade.player_deny_request", target.m_6302_()).m_130940_(ChatFormatting.RED));
                        }
                        // Send confirmation to the denying player
                        target.m_213846_(Component.m_237115_("commands.kraftcommerce.trade.deny_request").m_130940_(ChatFormatting.YELLOW));
                    } else {
                        target.m_213846_(Component.m_237115_("commands.kraftcommerce.trade.invalid").m_130940_(ChatFormatting.RED));
                    }
                    return 1;
                }));
    }

    /**
     * Opens the menu on the sender's screen, passing the target's inventory and the target player,
     * and titles it with the target's name.
     */
    private static void openTradeGui(ServerPlayer sender, ServerPlayer target, ItemStackHandler senderHandler, ItemStackHandler targetHandler) {
        sender.m_5893_(new SimpleMenuProvider(
                (id, playerInv, player) -> new PlayerTradeMenu(id, playerInv, target.m_150109_(), senderHandler, targetHandler, KCMenuTypes.PLAYER_TRADE_MENU.get(), target),
                Component.m_237110_("container.kraftcommerce.inventory.player", target.m_6302_())
        ));
    }

    /**
     * Mirror of openTradeGui for the target: it passes the sender's inventory and player, with the
     * two handlers swapped.
     */
    private static void openTargetTradeGui(ServerPlayer sender, ServerPlayer target, ItemStackHandler senderHandler, ItemStackHandler targetHandler) {
        target.m_5893_(new SimpleMenuProvider(
                (id, playerInv, player) -> new PlayerTradeMenu(id, playerInv, sender.m_150109_(), targetHandler, senderHandler, KCMenuTypes.PLAYER_TRADE_MENU.get(), sender),
                Component.m_237110_("container.kraftcommerce.inventory.player", sender.m_6302_())
        ));
    }
}
