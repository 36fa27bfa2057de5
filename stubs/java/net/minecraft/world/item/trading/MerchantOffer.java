// Stand-in for Minecraft's MerchantOffer (not the real class): one trade, two costs for one result,
// with a use count and a use limit.
package net.minecraft.world.item.trading;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemStack costA;
    private final ItemStack costB;
    private final ItemStack result;
    private int uses;
    private final int maxUses;
    private final int xp;

    public MerchantOffer(ItemStack costA, ItemStack costB, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this.costA = costA;
        this.costB = costB;
        this.result = result;
        this.maxUses = maxUses;
        this.xp = xp;
    }

    public MerchantOffer(CompoundTag tag) {
        this(ItemStack.m_41712_(tag.m_128469_("buy")), ItemStack.m_41712_(tag.m_128469_("buyB")),
                ItemStack.m_41712_(tag.m_128469_("sell")), tag.m_128451_("maxUses"), tag.m_128451_("xp"), 0.0f);
        this.uses = tag.m_128451_("uses");
    }

    public ItemStack m_45358_() { return costA; }
    public ItemStack m_45364_() { return costB; }
    public ItemStack m_45368_() { return result; }
    public int m_45371_() { return uses; }
    public int m_45373_() { return maxUses; }
    public void m_45374_() { uses++; }
    public boolean m_45380_() { return uses >= maxUses; }

    // assemble: a fresh copy of the result for the output slot.
    public ItemStack m_45383_() { return result.m_41777_(); }

    // The payments cover this offer: each is the cost's item, at least its count, and holds the cost's tag.
    public boolean satisfiedBy(ItemStack paymentA, ItemStack paymentB) {
        return covers(paymentA, m_45358_()) && covers(paymentB, m_45364_());
    }

    // Takes the costs out of the payments when they cover the offer.
    public boolean take(ItemStack paymentA, ItemStack paymentB) {
        if (!satisfiedBy(paymentA, paymentB)) return false;
        paymentA.m_41774_(m_45358_().m_41613_());
        if (!m_45364_().m_41619_()) paymentB.m_41774_(m_45364_().m_41613_());
        return true;
    }

    private static boolean covers(ItemStack payment, ItemStack cost) {
        if (cost.m_41619_()) return payment.m_41619_();
        if (!ItemStack.m_41656_(payment, cost) || payment.m_41613_() < cost.m_41613_()) return false;
        return !cost.m_41782_() || payment.m_41782_() && contains(payment.m_41783_(), cost.m_41783_());
    }

    // Every entry of part is in whole (nested compounds compared the same way).
    private static boolean contains(CompoundTag whole, CompoundTag part) {
        for (String key : part.m_128431_()) {
            Object p = part.getRaw(key), w = whole.getRaw(key);
            if (p instanceof CompoundTag pc && w instanceof CompoundTag wc) {
                if (!contains(wc, pc)) return false;
            } else if (p == null ? w != null : !p.equals(w)) {
                return false;
            }
        }
        return true;
    }

    public CompoundTag m_45384_() {
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("buy", costA.m_41739_(new CompoundTag()));
        tag.m_128365_("buyB", costB.m_41739_(new CompoundTag()));
        tag.m_128365_("sell", result.m_41739_(new CompoundTag()));
        tag.m_128405_("uses", uses);
        tag.m_128405_("maxUses", maxUses);
        tag.m_128405_("xp", xp);
        return tag;
    }
}
