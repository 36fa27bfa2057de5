/*
 * Handles coin items. Using a coin stack on the server moves the whole stack's worth, taken from
 * KCEconomy's per-item value, into the player's wallet and syncs the new balance to that player's
 * client. The tooltip shows one coin's value in a per-tier color. Right-clicking a carried coin
 * stack onto a slot of coins or a plain money bag merges both into one bag whose "Coins" tag holds
 * the combined value. Amounts are stored as int, so each path first works out the product or sum
 * in long and refuses anything past Integer.MAX_VALUE.
 */
package net.obnorio.kraftcommerce.item.custom;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.obnorio.kraftcommerce.capability.PlayerWallet;
import net.obnorio.kraftcommerce.item.KCItems;
import net.obnorio.kraftcommerce.network.KCMessages;
import net.obnorio.kraftcommerce.network.client.ClientboundWalletSyncPacket;
import net.obnorio.kraftcommerce.utils.KCEconomy;

public class CoinItem extends Item {

    public CoinItem() {
        // The stack limit of 99 matches getMaxStackSize below.
        super(new Properties().m_41487_(99));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Only the logical server touches the wallet; the client falls through to the pass result
        // at the end.
        if (!level.m_5776_()) {
            // Items with no value (0 or less) are not deposited and also fall through to pass.
            int singleValue = KCEconomy.getItemValue(stack.m_41720_());
            if (singleValue > 0) {
                int count = stack.m_41613_();
                // A stack worth more than an int holds (22 netherite coins) is refused and kept.
                if ((long) singleValue * count > Integer.MAX_VALUE) return InteractionResultHolder.m_19100_(stack);
                // Example: 10 coins worth 5 each deposit 50.
                int totalValueToDeposit = singleValue * count;

                // ifPresent runs the deposit only when the player carries the wallet capability.
                player.getCapability(PlayerWallet.Provider.WALLET_CAP).ifPresent(cap -> {
                    cap.addBalance(totalValueToDeposit);
                    // The packet carries the full new balance rather than the amount added, so the
                    // client replaces its copy.
                    KCMessages.sendToClient(new ClientboundWalletSyncPacket(cap.getBalance()), (ServerPlayer) player);

                    player.m_5661_(Component.m_237110_("dClient.kraftcommerce.add.coins", KCEconomy.formatCurrency(totalValueToDeposit)), true);
                });

                // Creative-mode players keep their coins; everyone else loses the whole stack, not
                // one coin.
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(stack.m_41613_());
                }

                return InteractionResultHolder.m_19090_(stack);
            }
        }

        return InteractionResultHolder.m_19098_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // This is the value of a single coin, whatever the stack size.
        int value = KCEconomy.getItemValue(stack.m_41720_());

        // White is used for any CoinItem that matches none of the five tiers below.
        int color = 0xFFFFFF;

        if (stack.m_150930_(KCItems.NETHERITE_COIN.get())) {
            color = 0x404040;
        } else if (stack.m_150930_(KCItems.DIAMOND_COIN.get())) {
            color = 0x55FFFF;
        } else if (stack.m_150930_(KCItems.GOLD_COIN.get())) {
            color = 0xE9B116;
        } else if (stack.m_150930_(KCItems.SILVER_COIN.get())) {
            color = 0xD8D8D8;
        } else if (stack.m_150930_(KCItems.BRONZE_COIN.get())) {
            color = 0xC5764D;
        }

        // The lambda needs an effectively final copy of the chosen color.
        int finalColor = color;

        tooltip.add(Component.m_237113_(KCEconomy.formatCurrency(value))
                .m_130938_(style -> style.m_131148_(TextColor.m_131266_(finalColor))));
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public boolean m_142207_(ItemStack coinStack, Slot slot, ClickAction action, Player player) {
        // Only a secondary click onto an occupied slot is handled; returning false leaves every
        // other click to the default slot handling.
        if (action != ClickAction.SECONDARY || !slot.m_6657_()) {
            return false;
        }

        ItemStack targetStack = slot.m_7993_();

        if (targetStack.m_41720_() instanceof CoinItem) {
            // Multiplying in long keeps a 99-coin stack from overflowing before the limit check.
            long coinValue = (long) KCEconomy.getItemValue(coinStack.m_41720_()) * coinStack.m_41613_();
            long targetValue = (long) KCEconomy.getItemValue(targetStack.m_41720_()) * targetStack.m_41613_();
            long totalValue = coinValue + targetValue;
            // A bag holds an int: coins worth more than that together stay as they are.
            if (totalValue > Integer.MAX_VALUE) return false;

            // Example: carrying 3 coins worth 10 onto 5 coins worth 100 replaces the slot with a
            // bag holding 530.
            ItemStack moneyBag = new ItemStack(KCItems.MONEY_BAG.get());

            moneyBag.m_41784_().m_128405_("Coins", (int) totalValue);

            slot.m_5852_(moneyBag);

            // Emptying the carried stack after filling the bag keeps the value from existing
            // twice.
            coinStack.m_41764_(0);
            // The sound plays at the player's position with a pitch between 0.8 and 1.2.
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_184215_,
                    SoundSource.PLAYERS, 0.8F, 0.8F + player.m_9236_().m_213780_().m_188501_() * 0.4F);
            return true;
        }

        // A loot bag keeps no coins (opening it pays a random amount), so coins don't go into it.
        if (targetStack.m_150930_(KCItems.MONEY_BAG.get()) && !(targetStack.m_41782_() && targetStack.m_41783_().m_128471_("IsLoot"))) {
            long coinValue = (long) KCEconomy.getItemValue(coinStack.m_41720_()) * coinStack.m_41613_();
            // A bag with no "Coins" entry reads as 0 here.
            int currentBagCoins = targetStack.m_41784_().m_128451_("Coins");
            // If the sum would overflow, both the bag and the carried coins stay unchanged.
            if (currentBagCoins + coinValue > Integer.MAX_VALUE) return false;

            targetStack.m_41784_().m_128405_("Coins", (int) (currentBagCoins + coinValue));

            coinStack.m_41764_(0);
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_184215_,
                    SoundSource.PLAYERS, 0.8F, 0.8F + player.m_9236_().m_213780_().m_188501_() * 0.4F);
            return true;
        }

        // Any other slot content is left to the default click handling.
        return false;
    }

    @Override
    public int getMaxStackSize(ItemStack stack) {
        return 99;
    }
}
