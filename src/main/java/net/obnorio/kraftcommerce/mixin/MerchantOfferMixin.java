package net.obnorio.kraftcommerce.mixin;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.obnorio.kraftcommerce.item.KCItems;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MerchantOffer.class)
public abstract class MerchantOfferMixin {

    @Shadow public abstract ItemStack m_45358_(); // getCostA

    @Shadow public abstract ItemStack m_45364_(); // getCostB

    // 1. Allow the UI to let players click it if they have enough CUSTOM value
    @Inject(method = "satisfiedBy", at = @At("HEAD"), cancellable = true)
    private void onSatisfiedBy(ItemStack inputA, ItemStack inputB, CallbackInfoReturnable<Boolean> cir) {
        ItemStack costA = this.m_45358_();

        if (costA.m_150930_(KCItems.MONEY_BAG.get()) && inputA.m_150930_(KCItems.MONEY_BAG.get())) {
            int requiredCoins = costA.m_41782_() ? costA.m_41783_().m_128451_("Coins") : 0;
            int playerCoins = inputA.m_41782_() ? inputA.m_41783_().m_128451_("Coins") : 0;

            if (playerCoins >= requiredCoins && paysCostB(inputB)) {
                cir.setReturnValue(true);
            }
        }
    }

    // 2. Correctly deduct Stack Count vs Custom Value when purchased
    @Inject(method = "take", at = @At("HEAD"), cancellable = true)
    private void onTake(ItemStack inputA, ItemStack inputB, CallbackInfoReturnable<Boolean> cir) {
        ItemStack costA = this.m_45358_();

        if (costA.m_150930_(KCItems.MONEY_BAG.get()) && inputA.m_150930_(KCItems.MONEY_BAG.get())) {
            int requiredCoins = costA.m_41782_() ? costA.m_41783_().m_128451_("Coins") : 0;
            int playerCoins = inputA.m_41782_() ? inputA.m_41783_().m_128451_("Coins") : 0;

            if (playerCoins >= requiredCoins && paysCostB(inputB)) {
                // If the player is paying exactly what the bag is worth, consume the physical bag.
                // Otherwise, just subtract the value and keep their spare change in their inventory!
                if (playerCoins == requiredCoins) {
                    inputA.m_41774_(1);
                } else {
                    inputA.m_41784_().m_128405_("Coins", playerCoins - requiredCoins);
                }

                // Deduct Item B if the villager asked for stacked items
                ItemStack costB = this.m_45364_();
                if (!costB.m_41619_()) {
                    inputB.m_41774_(costB.m_41613_());
                }

                cir.setReturnValue(true);
            }
        }
    }

    // The second payment covers item B: none asked, or at least B's count of B's item.
    private boolean paysCostB(ItemStack inputB) {
        ItemStack costB = this.m_45364_();
        return costB.m_41619_() || ItemStack.m_150942_(inputB, costB) && inputB.m_41613_() >= costB.m_41613_();
    }
}
