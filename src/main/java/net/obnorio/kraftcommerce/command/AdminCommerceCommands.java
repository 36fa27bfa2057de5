/*
 * Registers four operator-only wallet commands on the Forge command dispatcher: a read-only
 * balance query, and give, remove and set, which share one handler chosen by an enum value. Each
 * handler resolves the target player, acts on that player's wallet capability and reports through
 * a translatable message. The three changing commands also push the new balance to the target's
 * client. Amounts are whole bronze units, and both the report and the change messages split them
 * into netherite, diamond, gold, silver and bronze counts using the KCEconomy tier values, largest
 * tier first.
 */
package net.obnorio.kraftcommerce.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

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

@Mod.EventBusSubscriber(modid = "kraftcommerce", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AdminCommerceCommands {

    // Helper enum to manage the 3 operations easily
    private enum ModificationType {
        /**
         * Selects which branch executeModifyMoney runs; each constant is bound to exactly one
         * command in onRegisterCommands.
         */
        GIVE, REMOVE, SET
    }

    /**
     * Each command passes a permission check at level 4 before it can run. Brigadier rejects
     * amounts below 1 for give and remove, and below 0 for set, before any handler is reached.
     */
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // --- Command: /balancePlayer <player> (Read Only) ---
        dispatcher.register(Commands.m_82127_("balancePlayer")
                .requires(source -> source.m_6761_(4))
                .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                        .executes(AdminCommerceCommands::executeBalance)));

        // --- Command: /giveMoney <player> <amount> ---
        dispatcher.register(Commands.m_82127_("giveMoney")
                .requires(source -> source.m_6761_(4))
                .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1))
                                .executes(context -> executeModifyMoney(context, ModificationType.GIVE)))));

        // --- Command: /removeMoney <player> <amount> ---
        dispatcher.register(Commands.m_82127_("removeMoney")
                .requires(source -> source.m_6761_(4))
                .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1))
                                .executes(context -> executeModifyMoney(context, ModificationType.REMOVE)))));

        // --- Command: /setMoney <player> <amount> ---
        dispatcher.register(Commands.m_82127_("setMoney")
                .requires(source -> source.m_6761_(4))
                .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer(0))
                                .executes(context -> executeModifyMoney(context, ModificationType.SET)))));
    }

    // --- Balance Logic ---
    private static int executeBalance(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        // Resolves the selector to one player; a failure surfaces as the declared
        // CommandSyntaxException before any wallet is touched.
        ServerPlayer target = EntityArgument.m_91474_(context, "target");
        // If the player has no wallet capability the lambda never runs and no message is sent, yet
        // the command still returns 1.
        target.getCapability(PlayerWallet.Provider.WALLET_CAP).ifPresent(cap -> {
            int totalBronze = cap.getBalance();
            // Greedy breakdown by integer division and remainder, with each tier taking what the
            // tier above left over. Java division truncates toward zero, so a negative balance
            // yields zero or negative counts rather than borrowing from a higher tier.
            int netherite = totalBronze / KCEconomy.NETHERITE_VALUE;
            int rem = totalBronze % KCEconomy.NETHERITE_VALUE;
            int diamond = rem / KCEconomy.DIAMOND_VALUE;
            rem = rem % KCEconomy.DIAMOND_VALUE;
            int gold = rem / KCEconomy.GOLD_VALUE;
            rem = rem % KCEconomy.GOLD_VALUE;
            int silver = rem / KCEconomy.SILVER_VALUE;
            int bronze = rem % KCEconomy.SILVER_VALUE;

            // All five counts go into the message, zeros included, unlike
            // getFormattedMoneyComponent, which skips empty tiers.
            context.getSource().m_288197_(
                    () -> Component.m_237110_("commands.kraftcommerce.balance.success",
                            target.m_6302_(), netherite, diamond, gold, silver, bronze),
                    false);
        });
        // Returns 1 as the success count whether or not the capability was present.
        return 1;
    }

    // --- Unified Logic for Give, Remove, Set ---
    private static int executeModifyMoney(CommandContext<CommandSourceStack> context, ModificationType type) throws CommandSyntaxException {
        ServerPlayer target = EntityArgument.m_91474_(context, "target");
        int amount = IntegerArgumentType.getInteger(context, "amount");

        // 1. Create the "High Fidelity" Component for the amount to show in messages
        MutableComponent moneyComponent = getFormattedMoneyComponent(amount);

        // 2. Apply Logic based on type
        target.getCapability(PlayerWallet.Provider.WALLET_CAP).ifPresent(cap -> {
            // Every branch changes the balance only through addBalance, so SET first turns the
            // requested total into a difference. After any branch, the value read back from the
            // capability is what gets synced to the target's client.
            switch (type) {
                case GIVE:
                    cap.addBalance(amount);
                    context.getSource().m_288197_(
                            () -> Component.m_237110_("commands.kraftcommerce.give.success", moneyComponent, target.m_6302_()),
                            true);
                    break;

                case REMOVE:
                    // Removal reuses addBalance with the amount negated. The amount is at least 1,
                    // so the negation cannot overflow.
                    cap.addBalance(-amount);
                    context.getSource().m_288197_(
                            () -> Component.m_237110_("commands.kraftcommerce.remove.success", moneyComponent, target.m_6302_()),
                            true);
                    break;

                case SET:
                    // Get current balance to determine delta
                    int currentTotal = cap.getBalance();
                    // For example, a current balance of 500 with an amount of 200 gives a delta of
                    // -300, and adding -300 leaves 200.
                    int delta = amount - currentTotal;
                    cap.addBalance(delta);

                    context.getSource().m_288197_(
                            () -> Component.m_237110_("commands.kraftcommerce.set.success", target.m_6302_(), moneyComponent),
                            true);
                    break;
            }

            // Sync to client
            KCMessages.sendToClient(new ClientboundWalletSyncPacket(cap.getBalance()), target);
        });

        // As with the balance query, returns 1 even when the wallet capability is missing.
        return 1;
    }

    // Helper function to build the colored component
    private static MutableComponent getFormattedMoneyComponent(int amount) {
        // Same greedy tier breakdown as executeBalance. The argument bounds keep amount at 0 or
        // above, so every count here is non-negative.
        int netherite = amount / KCEconomy.NETHERITE_VALUE;
        int remN = amount % KCEconomy.NETHERITE_VALUE;
        int diamond = remN / KCEconomy.DIAMOND_VALUE;
        int remD = remN % KCEconomy.DIAMOND_VALUE;
        int gold = remD / KCEconomy.GOLD_VALUE;
        int remG = remD % KCEconomy.GOLD_VALUE;
        int silver = remG / KCEconomy.SILVER_VALUE;
        int bronze = remG % KCEconomy.SILVER_VALUE;

        // Starts from an empty component and appends one colored "count name" part for each
        // non-zero tier, largest tier first.
        MutableComponent moneyComponent = Component.m_237119_();
        // Tracks whether anything has been appended, so the ", " separator goes only between parts
        // and never before the first one.
        boolean first = true;

        if (netherite > 0) {
            moneyComponent.m_7220_(Component.m_237113_(netherite + " ")
                    .m_7220_(Component.m_237115_("currency.kraftcommerce.name.netherite"))
                    .m_130938_(s -> s.m_131148_(TextColor.m_131266_(0x404040))));
            first = false;
        }
        if (diamond > 0) {
            // For example, counts of 1 netherite and 2 gold with every other tier zero render as
            // "1 <netherite>, 2 <gold>": diamond is skipped and only one separator is added.
            if (!first) moneyComponent.m_130946_(", ");
            moneyComponent.m_7220_(Component.m_237113_(diamond + " ")
                    .m_7220_(Component.m_237115_("currency.kraftcommerce.name.diamond"))
                    .m_130938_(s -> s.m_131148_(TextColor.m_131266_(0x55FFFF))));
            first = false;
        }
        if (gold > 0) {
            if (!first) moneyComponent.m_130946_(", ");
            moneyComponent.m_7220_(Component.m_237113_(gold + " ")
                    .m_7220_(Component.m_237115_("currency.kraftcommerce.name.gold"))
                    .m_130938_(s -> s.m_131148_(TextColor.m_131266_(0xE9B116))));
            first = false;
        }
        if (silver > 0) {
            if (!first) moneyComponent.m_130946_(", ");
            moneyComponent.m_7220_(Component.m_237113_(silver + " ")
                    .m_7220_(Component.m_237115_("currency.kraftcommerce.name.silver"))
                    .m_130938_(s -> s.m_131148_(TextColor.m_131266_(0xD8D8D8))));
            first = false;
        }

        // Bronze is also written when amount is 0, so setting a balance to 0 shows a "0" bronze
        // part instead of an empty component.
        if (bronze > 0 || amount == 0) {
            // When amount is 0, first is still true and bronze is 0, so no separator precedes that
            // lone zero part.
            if (!first && bronze > 0) moneyComponent.m_130946_(", ");
            if (bronze > 0 || amount == 0) {
                moneyComponent.m_7220_(Component.m_237113_(bronze + " ")
                        .m_7220_(Component.m_237115_("currency.kraftcommerce.name.bronze"))
                        .m_130938_(s -> s.m_131148_(TextColor.m_131266_(0xC5764D))));
            }
        }
        // executeModifyMoney embeds the result as an argument of its translatable success message.
        return moneyComponent;
    }
}
