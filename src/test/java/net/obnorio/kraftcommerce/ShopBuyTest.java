/*
 * Places Alice's shop, fills four of its slots with a display item, price and stored goods, then
 * opens the trading menu as Bob or as sneaking Alice and buys. Only slots 0 and 1 become offers.
 * An offer's count comes from the stored goods that match the display, divided by the display
 * count. Paid coins go to the shop's coin total, and the offers are sent again after each sale.
 */
package net.obnorio.kraftcommerce;

import static org.junit.jupiter.api.Assertions.*;

import host.Host;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundMerchantOffersPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.trading.*;
import net.minecraft.world.level.Level;
import net.obnorio.kraftcommerce.blockTile.custom.ShopBE;
import net.obnorio.kraftcommerce.container.custom.*;
import net.obnorio.kraftcommerce.item.KCItems;
import net.obnorio.kraftcommerce.utils.slots.ShopSlotStorage;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Others (and the sneaking owner) buy from Alice's shop through the trading menu.
class ShopBuyTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);
    Host host;
    ServerPlayer alice, bob;
    Level level;
    ShopBE be;

    @BeforeEach
    void boot() {
        host = Host.boot("Alice", "Bob");
        alice = host.player("Alice");
        bob = host.player("Bob");
        level = alice.m_9236_();
        be = TestSupport.placeShop(alice, POS);
        // Slot 0 stores 23 apples plus 9 diamonds that do not match its display, so only the
        // apples count: 23 / 5 gives the 4 checked in assertOffers.
        slot(0, new ItemStack(Items.APPLE, 5), 20000, new ItemStack(Items.APPLE, 23), new ItemStack(Items.DIAMOND, 9));
        slot(1, new ItemStack(Items.DIAMOND), 150, new ItemStack(Items.DIAMOND, 3));
        // A price of 0 in slot 2 and an empty display in slot 3 each keep that slot out of the
        // offers, which is why only two appear.
        slot(2, new ItemStack(Items.STONE), 0, new ItemStack(Items.STONE, 9));
        slot(3, ItemStack.f_41583_, 500, new ItemStack(Items.STONE, 9));
    }

    void slot(int i, ItemStack display, int price, ItemStack... stored) {
        ShopSlotStorage s = be.getSlotData(i);
        s.getDisplayItem().setStackInSlot(0, display);
        s.setPrice(price);
        for (int k = 0; k < stored.length; k++) s.getStorageItems().setStackInSlot(k, stored[k]);
    }

    static ItemStack bag(int coins) {
        ItemStack bag = new ItemStack(KCItems.MONEY_BAG.get());
        bag.m_41784_().m_128405_("Coins", coins);
        return bag;
    }

    MerchantMenu open(ServerPlayer p) {
        level.useBlock(p, InteractionHand.MAIN_HAND, POS);
        return assertInstanceOf(SafeMerchantMenu.class, p.f_36096_);
    }

    // Bob picks offer i with what he holds, then takes the result; returns what he carries.
    ItemStack buy(MerchantMenu menu, int i, ItemStack pay) {
        bob.f_36093_.m_6836_(0, pay);
        menu.selectOffer(i, bob);
        // Slot 2 is the result slot. The pickup click puts the result on Bob's cursor, which is
        // read and then cleared so the next buy starts empty-handed.
        menu.m_150399_(2, 0, ClickType.PICKUP, bob);
        ItemStack got = menu.m_142621_();
        menu.m_142503_(ItemStack.f_41583_);
        return got;
    }

    static void assertOffers(MerchantOffers o) {
        assertEquals(2, o.size());
        // 20000 is asked as 2 gold with no second cost. 150 is not a whole count of one coin, so
        // it is asked as a money bag holding 150.
        assertTrue(o.get(0).m_45358_().m_150930_(KCItems.GOLD_COIN.get()) && o.get(0).m_45358_().m_41613_() == 2);
        assertTrue(o.get(0).m_45364_().m_41619_());
        assertTrue(o.get(0).m_45368_().m_150930_(Items.APPLE) && o.get(0).m_45368_().m_41613_() == 5);
        assertEquals(4, o.get(0).m_45373_());
        assertTrue(o.get(1).m_45358_().m_150930_(KCItems.MONEY_BAG.get()));
        assertEquals(150, o.get(1).m_45358_().m_41783_().m_128451_("Coins"));
        assertTrue(o.get(1).m_45368_().m_150930_(Items.DIAMOND));
        assertEquals(3, o.get(1).m_45373_());
    }

    @Test
    void bobBuysGoodsWithCoinsAndOffersAreResent() {
        MerchantMenu menu = open(bob);
        assertOffers(menu.m_40075_());
        ItemStack got = buy(menu, 0, new ItemStack(KCItems.GOLD_COIN.get(), 2));
        assertTrue(got.m_150930_(Items.APPLE) && got.m_41613_() == 5);
        assertTrue(bob.f_36093_.m_8020_(0).m_41619_() && menu.m_38853_(0).m_7993_().m_41619_());
        // One sale takes 5 of the 23 stored apples, leaving 18, and the 2 gold add 20000 to the
        // shop's coins.
        assertEquals(18, be.getSlotData(0).getStorageItems().getStackInSlot(0).m_41613_());
        assertEquals(20000, be.getCoins());
        // Offers go out once on opening and again after the sale, to the same container id, with
        // the sold offer's counter at 1.
        var sent = bob.f_8906_.f_9742_.received.stream().filter(p -> p instanceof ClientboundMerchantOffersPacket)
                .map(p -> (ClientboundMerchantOffersPacket) p).toList();
        assertEquals(2, sent.size());
        assertEquals(menu.f_38840_, sent.get(1).getContainerId());
        assertEquals(1, sent.get(1).getOffers().get(0).m_45371_());
    }

    @Test
    void moneyBagPaysKeepsChangeOrIsRefused() {
        MerchantMenu menu = open(bob);
        ItemStack got = buy(menu, 1, bag(500));
        assertTrue(got.m_150930_(Items.DIAMOND));
        // A bag holding more than the price is accepted; the 350 change stays in the first payment
        // slot.
        assertEquals(350, menu.m_38853_(0).m_7993_().m_41783_().m_128451_("Coins"));
        assertEquals(150, be.getCoins());
        // A bag of 100 is short of 150, so nothing is handed out and the shop's coins do not
        // change.
        assertTrue(buy(menu, 1, bag(100)).m_41619_());
        assertEquals(150, be.getCoins());
        // A bag of exactly 150 is used up, leaving both payment slots empty; two sales have taken
        // 2 of the 3 stored diamonds.
        assertTrue(buy(menu, 1, bag(150)).m_150930_(Items.DIAMOND));
        assertTrue(menu.m_38853_(0).m_7993_().m_41619_() && menu.m_38853_(1).m_7993_().m_41619_());
        assertEquals(300, be.getCoins());
        assertEquals(1, be.getSlotData(1).getStorageItems().getStackInSlot(0).m_41613_());
        // An ordinary offer with a bag as its first cost: a bag holding more still meets that
        // cost, but the apple second cost must match as well.
        MerchantOffer villager = new MerchantOffer(bag(150), new ItemStack(Items.APPLE, 2), new ItemStack(Items.DIAMOND), 5, 0, 0f);
        assertFalse(villager.satisfiedBy(bag(500), ItemStack.f_41583_));
        assertFalse(villager.take(bag(500), new ItemStack(Items.STONE, 2)));
        assertTrue(villager.satisfiedBy(bag(500), new ItemStack(Items.APPLE, 2)));
    }

    @Test
    void goodsTakenSinceTheResultShowedAreNotSold() {
        MerchantMenu menu = open(bob);
        bob.f_36093_.m_6836_(0, new ItemStack(KCItems.GOLD_COIN.get(), 2));
        menu.selectOffer(0, bob);
        assertFalse(menu.m_38853_(2).m_7993_().m_41619_());
        // Storage is emptied after the result is shown. The click works the result out again and
        // hands out nothing, the shop gets no coins, and the 2 gold stay in the payment slot.
        be.getSlotData(0).getStorageItems().setStackInSlot(0, ItemStack.f_41583_);
        menu.m_150399_(2, 0, ClickType.PICKUP, bob);
        assertTrue(menu.m_142621_().m_41619_());
        assertEquals(0, be.getCoins());
        assertEquals(2, menu.m_38853_(0).m_7993_().m_41613_());
    }

    @Test
    void soldOutOfferGivesNothing() {
        slot(1, new ItemStack(Items.DIAMOND, 2), 150, new ItemStack(Items.DIAMOND, 3));
        MerchantMenu menu = open(bob);
        // A display count of 2 against 3 stored diamonds allows 1 sale, so the second buy gets
        // nothing and the coins stay at 150.
        assertEquals(1, menu.m_40075_().get(1).m_45373_());
        assertFalse(buy(menu, 1, bag(150)).m_41619_());
        assertTrue(buy(menu, 1, bag(150)).m_41619_());
        assertEquals(150, be.getCoins());
    }

    @Test
    void ownerSneakingTradesOtherwiseOpensShop() {
        alice.setSneaking(true);
        open(alice);
        // The client player's open menu shows the same two offers, so they reached the client as
        // well.
        assertOffers(((MerchantMenu) Minecraft.m_91087_().f_91074_.f_36096_).m_40075_());
        alice.setSneaking(false);
        // Without sneaking, the owner gets the shop's own menu and screen instead of the trading
        // menu.
        level.useBlock(alice, InteractionHand.MAIN_HAND, POS);
        assertInstanceOf(ShopMenu.class, alice.f_36096_);
        assertInstanceOf(ShopScreen.class, Minecraft.m_91087_().f_91080_);
    }
}
