// Stand-in for Minecraft's MerchantMenu (not the real class): two payment slots (0, 1) and a result slot (2),
// then the player's inventory (3-29 main, 30-38 hotbar). The result shows the chosen (or first) offer whose
// satisfiedBy accepts the payments; taking it runs the offer's take and then the Merchant's m_6996_.
package net.minecraft.world.inventory;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

public class MerchantMenu extends AbstractContainerMenu {
    private final Merchant trader;
    private final StackRow trade = new StackRow(3);
    private int selected;
    private MerchantOffer active;

    // Client copy: its offers arrive with ClientboundMerchantOffersPacket (m_40046_).
    public MerchantMenu(int containerId, Inventory inv) {
        this(containerId, inv, new ClientMerchant(inv.f_35978_));
    }

    public MerchantMenu(int containerId, Inventory inv, Merchant merchant) {
        super(MenuType.MERCHANT, containerId);
        this.trader = merchant;
        trade.onChange = this::updateResult;
        m_38897_(new Slot(trade, 0, 136, 37));
        m_38897_(new Slot(trade, 1, 162, 37));
        m_38897_(new Slot(trade, 2, 220, 37) {
            public boolean m_5857_(ItemStack stack) { return false; }

            public void m_142406_(Player player, ItemStack taken) { takeResult(); }
        });
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) m_38897_(new Slot(inv, col + (row + 1) * 9, 108 + col * 18, 84 + row * 18));
        }
        for (int col = 0; col < 9; col++) m_38897_(new Slot(inv, col, 108 + col * 18, 142));
    }

    public Merchant merchant() { return trader; }

    public MerchantOffers m_40075_() { return trader.m_6616_(); }

    public void m_40046_(MerchantOffers offers) {
        trader.m_6255_(offers);
        updateResult();
    }

    // setSelectionHint: the offer the player picked in the list.
    public void m_40063_(int index) {
        selected = index;
        updateResult();
    }

    // Plain: picking an offer as the trade screen does: payments go back to the inventory, then the offer's
    // costs are moved in from the inventory.
    public void selectOffer(int index, Player player) {
        m_40063_(index);
        MerchantOffers offers = m_40075_();
        if (offers == null || index < 0 || index >= offers.size()) return;
        givePaymentsBack(player);
        MerchantOffer offer = offers.get(index);
        fillPayment(0, offer.m_45358_(), player.m_150109_());
        fillPayment(1, offer.m_45364_(), player.m_150109_());
        updateResult();
    }

    private void givePaymentsBack(Player player) {
        for (int i = 0; i < 2; i++) {
            ItemStack back = trade.m_8016_(i);
            player.m_150109_().m_36054_(back);
            if (!back.m_41619_()) player.m_36176_(back, false);
        }
    }

    private void fillPayment(int slot, ItemStack cost, Inventory inv) {
        if (cost.m_41619_()) return;
        for (int i = 0; i < Inventory.MAIN; i++) {
            ItemStack have = inv.m_8020_(i);
            if (have.m_41619_() || have.m_41720_() != cost.m_41720_()) continue;
            ItemStack here = trade.m_8020_(slot);
            int room = Math.min(have.m_41741_(), trade.m_6893_()) - here.m_41613_();
            if (here.m_41619_()) {
                trade.m_6836_(slot, inv.m_7407_(i, room));
            } else if (ItemStack.m_150942_(here, have) && room > 0) {
                here.m_41769_(inv.m_7407_(i, room).m_41613_());
            }
        }
    }

    private void updateResult() {
        ItemStack a = trade.m_8020_(0), b = trade.m_8020_(1);
        active = null;
        MerchantOffers offers = m_40075_();
        if (offers != null) {
            if (selected >= 0 && selected < offers.size() && satisfied(offers.get(selected), a, b)) active = offers.get(selected);
            for (int i = 0; active == null && i < offers.size(); i++) if (satisfied(offers.get(i), a, b)) active = offers.get(i);
        }
        ItemStack result = active == null || active.m_45380_() ? ItemStack.f_41583_ : active.m_45383_();
        Runnable listener = trade.onChange;
        trade.onChange = () -> { };
        trade.m_6836_(2, result);
        trade.onChange = listener;
    }

    private static boolean satisfied(MerchantOffer offer, ItemStack a, ItemStack b) {
        return offer.satisfiedBy(a, b) || offer.satisfiedBy(b, a);
    }

    private void takeResult() {
        MerchantOffer offer = active;
        if (offer == null) return;
        ItemStack a = trade.m_8020_(0), b = trade.m_8020_(1);
        if (offer.take(a, b) || offer.take(b, a)) trader.m_6996_(offer);
        trade.m_6836_(0, a.m_41619_() ? ItemStack.f_41583_ : a);
        trade.m_6836_(1, b.m_41619_() ? ItemStack.f_41583_ : b);
    }

    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack before = stack.m_41777_();
        // Shift-clicking an inventory slot here tries to move its items into the two payment
        // slots, whereas Minecraft moves main-inventory items to the hotbar and hotbar items to
        // the main inventory, never into the payment slots.
        boolean moved = index <= 2 ? m_38903_(stack, 3, 39, index == 2) : m_38903_(stack, 0, 2, false);
        if (!moved) return ItemStack.f_41583_;
        if (stack.m_41619_()) slot.m_269060_(ItemStack.f_41583_);
        else slot.m_6654_();
        // Taking the result pays for it (the result slot's m_142406_).
        if (index == 2) slot.m_142406_(player, before);
        return before;
    }

    public boolean m_6875_(Player player) { return trader.m_7962_() == player; }

    // Closing gives the payments back to the player.
    public void m_6877_(Player player) {
        super.m_6877_(player);
        trader.m_7189_(null);
        if (!(player instanceof ServerPlayer)) return;
        givePaymentsBack(player);
        trade.m_8016_(2);
    }

    // The client's stand-in for the merchant: it only keeps the offers the server sent.
    private static class ClientMerchant implements Merchant {
        private final Player player;
        private MerchantOffers offers = new MerchantOffers();

        ClientMerchant(Player player) { this.player = player; }

        public void m_7189_(Player p) { }
        public Player m_7962_() { return player; }
        public MerchantOffers m_6616_() { return offers; }
        public void m_6255_(MerchantOffers offers) { this.offers = offers; }
        public void m_6996_(MerchantOffer offer) { offer.m_45374_(); }
        public void m_7713_(ItemStack stack) { }
        /**
         * Minecraft's client-side merchant keeps the experience value it is given through the call
         * shown here as m_6621_ and returns it; this stub ignores that value and always reports 0.
         */
        public int m_7809_() { return 0; }
        public void m_6621_(int xp) { }
        public boolean m_7826_() { return false; }
        public SoundEvent m_7596_() { return null; }
        public boolean m_183595_() { return true; }
    }
}
