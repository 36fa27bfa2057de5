package net.obnorio.kraftcommerce.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.obnorio.kraftcommerce.capability.PlayerWallet;
import net.obnorio.kraftcommerce.network.KCMessages;
import net.obnorio.kraftcommerce.network.client.ClientboundWalletSyncPacket;
import net.obnorio.kraftcommerce.utils.KCEconomy;

/**
 * A class dedicated to registering and managing player-facing commands for the Kraft Commerce mod.
 */
@Mod.EventBusSubscriber(modid = "kraftcommerce", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PlayerCommerceCommands {

    /**
     * This method is called by the Forge event bus when commands are being registered.
     *
     * @param event The command registration event, containing the command dispatcher.
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // --- Command: /pay <player> <amount> ---
        dispatcher.register(Commands.m_82127_("pay")
                // A player must specify a target
                .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                        // A player must specify an amount of money (in bronze coins) to pay
                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1))
                                .executes(PlayerCommerceCommands::executePay))));
    }

    /**
     * The command logic for /pay, run if the command is executed successfully.
     * It transfers money from the command sender to the target player.
     *
     * @param context The command context, holding the sender, target, and amount.
     * @return 1, or 0 if the player tries to pay themselves.
     * @throws CommandSyntaxException if the player name is not found.
     */
    private static int executePay(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer sender = context.getSource().m_81375_();
        ServerPlayer target = EntityArgument.m_91474_(context, "target");
        int amountToPay = IntegerArgumentType.getInteger(context, "amount");

        // Prevent players from paying themselves
        if (sender.m_20148_().equals(target.m_20148_())) {
            sender.m_213846_(Component.m_237115_("commands.kraftcommerce.pay.self").m_130940_(ChatFormatting.RED));
            return 0;
        }

        sender.getCapability(PlayerWallet.Provider.WALLET_CAP).ifPresent(senderCap -> {
            target.getCapability(PlayerWallet.Provider.WALLET_CAP).ifPresent(targetCap -> {
                int senderBalance = senderCap.getBalance();

                // Check if the sender has enough money to complete the transfer
                if (senderBalance >= amountToPay) {
                    // The total balance is maintained by subtracting from one
                    // and adding to the other.
                    senderCap.addBalance(-amountToPay);
                    targetCap.addBalance(amountToPay);

                    // Sync the updated balances to both clients
                    KCMessages.sendToClient(new ClientboundWalletSyncPacket(senderCap.getBalance()), sender);
                    KCMessages.sendToClient(new ClientboundWalletSyncPacket(targetCap.getBalance()), target);

                    // High-fidelity currency display (converting the bronze units)
                    int netherite = amountToPay / KCEconomy.NETHERITE_VALUE;
                    int remN = amountToPay % KCEconomy.NETHERITE_VALUE;
                    int diamond = remN / KCEconomy.DIAMOND_VALUE;
                    int remD = remN % KCEconomy.DIAMOND_VALUE;
                    int gold = remD / KCEconomy.GOLD_VALUE;
                    int remG = remD % KCEconomy.GOLD_VALUE;
                    int silver = remG / KCEconomy.SILVER_VALUE;
                    int bronze = remG % KCEconomy.SILVER_VALUE;
                    MutableComponent moneyComponent = Component.m_237119_();
                    boolean first = true;
                    if (netherite > 0) {
                        moneyComponent.m_7220_(Component.m_237113_(netherite + " ").m_7220_(Component.m_237115_("currency.kraftcommerce.name.netherite")).m_130938_(style -> style.m_131148_(TextColor.m_131266_(0x404040))));
                        first = false;
                    }
                    if (diamond > 0) {
                        if (!first) moneyComponent.m_130946_(", ");
                        moneyComponent.m_7220_(Component.m_237113_(diamond + " ").m_7220_(Component.m_237115_("currency.kraftcommerce.name.diamond")).m_130938_(style -> style.m_131148_(TextColor.m_131266_(0x55FFFF))));
                        first = false;
                    }
                    if (gold > 0) {
                        if (!first) moneyComponent.m_130946_(", ");
                        moneyComponent.m_7220_(Component.m_237113_(gold + " ").m_7220_(Component.m_237115_("currency.kraftcommerce.name.gold")).m_130938_(style -> style.m_131148_(TextColor.m_131266_(0xE9B116))));
                        first = false;
                    }
                    if (silver > 0) {
                        if (!first) moneyComponent.m_130946_(", ");
                        moneyComponent.m_7220_(Component.m_237113_(silver + " ").m_7220_(Component.m_237115_("currency.kraftcommerce.name.silver")).m_130938_(style -> style.m_131148_(TextColor.m_131266_(0xD8D8D8))));
                        first = false;
                    }
                    if (bronze > 0) {
                        if (!first) moneyComponent.m_130946_(", ");
                        moneyComponent.m_7220_(Component.m_237113_(bronze + " ").m_7220_(Component.m_237115_("currency.kraftcommerce.name.bronze")).m_130938_(style -> style.m_131148_(TextColor.m_131266_(0xC5764D))));
                    }

                    // Message for the sender
                    sender.m_213846_(Component.m_237110_("commands.kraftcommerce.pay.success.sender", moneyComponent, target.m_6302_()).m_130940_(ChatFormatting.GREEN));
                    // Message for the target
                    target.m_213846_(Component.m_237110_("commands.kraftcommerce.pay.success.target", moneyComponent, sender.m_6302_()).m_130940_(ChatFormatting.GREEN));

                } else {
                    sender.m_213846_(Component.m_237115_("commands.kraftcommerce.pay.no_money").m_130940_(ChatFormatting.RED));
                }
            });
        });

        return 1;
    }
}
