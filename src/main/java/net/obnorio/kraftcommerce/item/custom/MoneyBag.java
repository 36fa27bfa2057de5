/*
 * Implements a money bag that stores an amount in its "Coins" int tag or, when tagged "IsLoot",
 * pays a random amount between two config bounds when opened. Using it on the server credits the
 * wallet, syncs the balance to the client and consumes the bag. In inventories, a primary click
 * with a plain bag onto coins or another plain bag absorbs their value. A secondary click onto an
 * empty slot takes out one stack of the highest coin tier the amount reaches. Loot bags take part
 * in neither merging nor extraction. The tooltip splits the stored amount into tier counts with
 * the same tier order.
 */
package net.obnorio.kraftcommerce.item.custom;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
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
import net.obnorio.kraftcommerce.config.KCCommonConfig;
import net.obnorio.kraftcommerce.item.KCItems;
import net.obnorio.kraftcommerce.network.KCMessages;
import net.obnorio.kraftcommerce.network.client.ClientboundWalletSyncPacket;
import net.obnorio.kraftcommerce.utils.KCEconomy;

public class MoneyBag extends Item {

    public MoneyBag() {
        // Bags never stack, so each one keeps its own tag.
        super(new Properties().m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack bag = player.m_21120_(hand);

        if (!level.m_5776_()) {
            // The amount stays 0 for a bag with neither tag, and such a bag fails below.
            int totalCoins = 0;

            // The loot check comes first, so a loot bag's "Coins" value, if any, is ignored.
            if (bag.m_41782_() && bag.m_41783_().m_128471_("IsLoot")) {
                int min = KCCommonConfig.MIN_LOOT_CHEST_VALUE.get();
                int max = KCCommonConfig.MAX_LOOT_CHEST_VALUE.get();

                // Swapping keeps reversed config bounds usable; min 50 and max 20 become the range
                // 20..50.
                if (min > max) {
                    int temp = min;
                    min = max;
                    max = temp;
                }

                // The random bound is exclusive, so adding min gives an inclusive range; for
                // 20..50 this is a draw from 0..30 plus 20.
                totalCoins = level.f_46441_.m_188503_(max - min + 1) + min;
            }
            else if (bag.m_41782_() && bag.m_41783_().m_128441_("Coins")) {
                totalCoins = bag.m_41783_().m_128451_("Coins");
            }

            // A zero or negative amount deposits nothing and returns fail while keeping the bag.
            if (totalCoins > 0) {
                int finalCoins = totalCoins;

                player.getCapability(PlayerWallet.Provider.WALLET_CAP).ifPresent(cap -> {
                    cap.addBalance(finalCoins);
                    // The packet carries the whole balance, as in CoinItem.
                    KCMessages.sendToClient(new ClientboundWalletSyncPacket(cap.getBalance()), (ServerPlayer) player);

                    player.m_5661_(Component.m_237110_("dClient.kraftcommerce.add.coins",
                            KCEconomy.formatCurrency(finalCoins)), true);
                });

                // The pitch here is lower, between 0.5 and 0.8.
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_144242_,
                        SoundSource.PLAYERS, 0.8F, 0.5F + level.m_213780_().m_188501_() * 0.3F);

                // Creative-mode players keep the bag; otherwise the single bag is used up.
                if (!player.m_150110_().f_35937_) {
                    bag.m_41774_(1);
                }

                return InteractionResultHolder.m_19090_(bag);
            }

            return InteractionResultHolder.m_19100_(bag);
        }

        // On the client nothing changes and pass is returned.
        return InteractionResultHolder.m_19098_(bag);
    }

    @Override
    public boolean m_142207_(ItemStack bag, Slot slot, ClickAction action, Player player) {

        // A carried loot bag has no stored amount to merge or split, so every click with it goes
        // to the default handling.
        if (bag.m_41782_() && bag.m_41783_().m_128471_("IsLoot")) {
            return false;
        }

        // A primary click onto an occupied slot pulls that slot's value into the carried bag.
        if (action == ClickAction.PRIMARY && slot.m_6657_()) {
            ItemStack stackedItem = slot.m_7993_();

            if (stackedItem.m_41720_() instanceof MoneyBag) {

                // A loot bag in the slot is not absorbed, since its payout is only drawn when it
                // is opened.
                if (stackedItem.m_41782_() && stackedItem.m_41783_().m_128471_("IsLoot")) {
                    return false;
                }

                // An untagged or empty bag counts as 0 and is left alone; the click then falls
                // through to return false.
                int otherCoins = stackedItem.m_41782_() ? stackedItem.m_41783_().m_128451_("Coins") : 0;

                if (otherCoins > 0) {
                    // On overflow, both bags stay as they were.
                    if (!addCoinsToBag(bag, otherCoins)) return false;

                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_184215_, SoundSource.PLAYERS, 0.8F,
                            0.8F + player.m_9236_().m_213780_().m_188501_() * 0.4F);

                    // The slot is cleared only after its value is safely in the carried bag.
                    slot.m_5852_(ItemStack.f_41583_);
                    return true;
                }
            } else if (isCoin(stackedItem)) {
                // The value is computed in long, so the overflow check sees the true sum.
                long value = getCoinValue(stackedItem);

                if (!addCoinsToBag(bag, value)) return false;

                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_184215_, SoundSource.PLAYERS, 0.8F,
                        0.8F + player.m_9236_().m_213780_().m_188501_() * 0.4F);

                slot.m_5852_(ItemStack.f_41583_);
                return true;
            }
        }

        else if (action == ClickAction.SECONDARY && !slot.m_6657_()) {
            // The remaining branch handles a secondary click onto an empty slot, which extracts
            // coins.
            int totalCoins = bag.m_41784_().m_128451_("Coins");

            if (totalCoins <= 0) {
                return false;
            }

            Item itemToExtract;
            int coinValue;

            // The highest tier whose single value fits the amount is chosen.
            if (totalCoins >= KCEconomy.NETHERITE_VALUE) {
                itemToExtract = KCItems.NETHERITE_COIN.get();
                coinValue = KCEconomy.NETHERITE_VALUE;
            } else if (totalCoins >= KCEconomy.DIAMOND_VALUE) {
                itemToExtract = KCItems.DIAMOND_COIN.get();
                coinValue = KCEconomy.DIAMOND_VALUE;
            } else if (totalCoins >= KCEconomy.GOLD_VALUE) {
                itemToExtract = KCItems.GOLD_COIN.get();
                coinValue = KCEconomy.GOLD_VALUE;
            } else if (totalCoins >= KCEconomy.SILVER_VALUE) {
                itemToExtract = KCItems.SILVER_COIN.get();
                coinValue = KCEconomy.SILVER_VALUE;
            } else {
                itemToExtract = KCItems.BRONZE_COIN.get();
                coinValue = KCEconomy.BRONZE_VALUE;
            }

            int maxStack = itemToExtract.m_41459_();

            // The count is capped at the coin's stack size; say the tier is worth 100 and the bag
            // holds 250: 2 coins come out and 50 stay.
            int count = Math.min(totalCoins / coinValue, maxStack);

            ItemStack stackToExtract = new ItemStack(itemToExtract, count);

            int extractedValue = count * coinValue;
            int remainingCoins = totalCoins - extractedValue;

            // The remainder is written back before the bag may be emptied.
            bag.m_41784_().m_128405_("Coins", remainingCoins);

            slot.m_5852_(stackToExtract);

            // A bag drained to 0 vanishes from the cursor.
            if (remainingCoins <= 0) {
                bag.m_41764_(0);
            }

            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_184216_, SoundSource.PLAYERS, 0.8F,
                    0.8F + player.m_9236_().m_213780_().m_188501_() * 0.4F);

            return true;
        }

        return false;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Loot bags show only a mystery line, since their amount is not decided until they are
        // opened.
        if (stack.m_41782_() && stack.m_41783_().m_128471_("IsLoot")) {
            tooltip.add(Component.m_237115_("tooltip.kraftcommerce.purse.mystery_loot").m_130940_(ChatFormatting.GOLD));
            return;
        }

        // An untagged bag reads as 0, so no tier lines are added.
        int coins = stack.m_41782_() ? stack.m_41783_().m_128451_("Coins") : 0;

        // Each tier takes what the one above leaves; for example, with tiers of 100 and 10, an
        // amount of 250 shows 2 and 5.
        int netherite = coins / KCEconomy.NETHERITE_VALUE;
        int remainder = coins % KCEconomy.NETHERITE_VALUE;
        int diamonds = remainder / KCEconomy.DIAMOND_VALUE;
        remainder %= KCEconomy.DIAMOND_VALUE;
        int gold = remainder / KCEconomy.GOLD_VALUE;
        remainder %= KCEconomy.GOLD_VALUE;
        int silver = remainder / KCEconomy.SILVER_VALUE;
        // The final remainder is shown as the bronze count as is.
        int bronze = remainder % KCEconomy.SILVER_VALUE;

        // Only tiers with a nonzero count get a line, each in the same color CoinItem uses for
        // that tier.
        if (netherite > 0) {
            tooltip.add(Component.m_237113_(netherite + "n")
                    .m_130938_(style -> style.m_131148_(TextColor.m_131266_(0x404040))));
        }
        if (diamonds > 0) {
            tooltip.add(Component.m_237113_(diamonds + "d")
                    .m_130938_(style -> style.m_131148_(TextColor.m_131266_(0x55FFFF))));
        }
        if (gold > 0) {
            tooltip.add(Component.m_237113_(gold + "g")
                    .m_130938_(style -> style.m_131148_(TextColor.m_131266_(0xE9B116))));
        }
        if (silver > 0) {
            tooltip.add(Component.m_237113_(silver + "s")
                    .m_130938_(style -> style.m_131148_(TextColor.m_131266_(0xD8D8D8))));
        }
        if (bronze > 0) {
            tooltip.add(Component.m_237113_(bronze + "b")
                    .m_130938_(style -> style.m_131148_(TextColor.m_131266_(0xC5764D))));
        }
    }


    // A bag holds an int: an amount that would take it past Integer.MAX_VALUE is refused (false).
    private boolean addCoinsToBag(ItemStack bag, long amount) {
        // A missing "Coins" entry reads as 0, and the addition runs in long so the limit check
        // sees the true sum.
        long total = bag.m_41784_().m_128451_("Coins") + amount;
        if (total > Integer.MAX_VALUE) return false;
        bag.m_41784_().m_128405_("Coins", (int) total);
        return true;
    }

    /**
     * Any CoinItem counts, including subclasses.
     */
    private boolean isCoin(ItemStack stack) {
        return stack.m_41720_() instanceof CoinItem;
    }

    private long getCoinValue(ItemStack stack) {
        long count = stack.m_41613_();
        // Because count is a long, even 99 top-tier coins multiply without overflow.
        if (stack.m_150930_(KCItems.NETHERITE_COIN.get())) return count * KCEconomy.NETHERITE_VALUE;
        if (stack.m_150930_(KCItems.DIAMOND_COIN.get())) return count * KCEconomy.DIAMOND_VALUE;
        if (stack.m_150930_(KCItems.GOLD_COIN.get())) return count * KCEconomy.GOLD_VALUE;
        if (stack.m_150930_(KCItems.SILVER_COIN.get())) return count * KCEconomy.SILVER_VALUE;
        // A bronze stack's count itself is the value returned.
        if (stack.m_150930_(KCItems.BRONZE_COIN.get())) return count;
        // A CoinItem that is none of the five tiers adds nothing to the bag, yet its slot is still
        // cleared by the caller.
        return 0;
    }
}
