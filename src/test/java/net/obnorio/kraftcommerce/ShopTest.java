/*
 * Exercises the shop block end to end inside a Host booted with players Alice and Bob. Before
 * every test, boot places one shop at POS owned by Alice. The tests then drive it through block
 * use, button presses, slot clicks, hopper insert and extract calls, and serverbound packets.
 * Server-side checks read be, while client() fetches the client's ShopBE at the same position to
 * show that a change reached it. press works on whatever screen is open, so it must run only after
 * useBlock or a slot click has opened one.
 */
package net.obnorio.kraftcommerce;

import static net.obnorio.kraftcommerce.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import host.Host;
import net.minecraft.client.Minecraft;
import mezz.jei.api.runtime.JeiRuntime;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.obnorio.kraftcommerce.block.custom.ShopBlock;
import net.obnorio.kraftcommerce.blockTile.custom.ShopBE;
import net.obnorio.kraftcommerce.container.custom.*;
import net.obnorio.kraftcommerce.item.KCItems;
import net.obnorio.kraftcommerce.network.server.*;
import net.obnorio.kraftcommerce.utils.ClientWalletData;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// The shop placed by Alice, opened, edited, fed by hoppers, emptied, broken, saved and drawn.
class ShopTest {
    /**
     * Every test places its shop here, and client() and the storage and price packets all address
     * the same position.
     */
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
        // ShopScreen keeps isMain and isEditMode in static fields that outlive a single test, so
        // both are reset before any screen opens.
        ShopScreen.isMain = true;
        ShopScreen.isEditMode = false;
        alice.m_146922_(180);
        be = placeShop(alice, POS);
    }

    static ShopBE client() { return (ShopBE) Minecraft.m_91087_().f_91073_.m_7702_(POS); }

    static AbstractContainerScreen<?> screen() { return (AbstractContainerScreen<?>) Minecraft.m_91087_().f_91080_; }

    /**
     * Indexes into the open screen's widget list, so each number depends on widget order: 1 comes
     * before the slot click that opens ShopStorageScreen, 2 turns hopper intake on, 3 withdraws
     * coins, and on the storage screen 4 applies the typed price and 5 sets it to 0.
     */
    static void press(int button) { screen().click((ImageButton) screen().widgets().get(button)); }

    /**
     * Writes straight into slot 0 of a slot's display handler on the server, with no menu or
     * packet involved.
     */
    static void display(ShopBE shop, int slot, ItemStack stack) { shop.getSlotData(slot).getDisplayItem().setStackInSlot(0, stack); }

    @Test
    void placedShopFacesPlacerAndOwnerOpensIt() {
        assertEquals(Direction.SOUTH, level.m_8055_(POS).m_61143_(ShopBlock.FACING));
        assertEquals(alice.m_20148_(), be.getOwnerUUID());
        assertEquals("Alice", client().getOwnerName());
        // The rendered strings read 1020304 as zero netherite, one diamond, two gold, three silver
        // and four bronze, the same split the break test expects among the dropped coins.
        be.setCoins(1020304);
        display(be, 0, new ItemStack(Items.APPLE, 3));
        level.useBlock(alice, InteractionHand.MAIN_HAND, POS);
        ShopScreen screen = assertInstanceOf(ShopScreen.class, screen());
        assertEquals(63, screen.m_6262_().f_38839_.size());
        assertTrue(Minecraft.m_91087_().renderScreen(0, 0).strings().containsAll(List.of("0n", "1d", "2g", "3s", "4b")));
        // A PICKUP on slot 0 by the owner outside edit mode takes nothing, and the display keeps
        // its 3 apples.
        screen.clickSlot(0, 0, ClickType.PICKUP);
        assertTrue(screen.m_6262_().m_142621_().m_41619_());
        assertEquals(3, be.getSlotData(0).getDisplayItem().getStackInSlot(0).m_41613_());
    }

    @Test
    void hoppersReachMatchingStorageOnlyWhenOn() {
        // The UP-side handler's slot index selects a shop slot, so slot 4 here pairs with the
        // diamond display set next.
        IItemHandler hopper = be.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.UP).resolve().get();
        display(be, 4, new ItemStack(Items.DIAMOND));
        // With hopper intake still off, all 70 diamonds come back as remainder.
        assertEquals(70, hopper.insertItem(4, new ItemStack(Items.DIAMOND, 70), false).m_41613_());
        level.useBlock(alice, InteractionHand.MAIN_HAND, POS);
        press(2);
        assertTrue(be.isAcceptingHopper() && client().isAcceptingHopper());
        // Once intake is on, all 70 go in, more than one 64 stack, and the slot reports them as a
        // single stack of 70.
        assertTrue(hopper.insertItem(4, new ItemStack(Items.DIAMOND, 70), false).m_41619_());
        assertEquals(70, hopper.getStackInSlot(4).m_41613_());
        // Apples don't match the diamond display, and 27 lies outside the shop's slots, so both
        // inserts come back whole.
        assertEquals(5, hopper.insertItem(4, new ItemStack(Items.APPLE, 5), false).m_41613_());
        assertEquals(2, hopper.insertItem(27, new ItemStack(Items.DIAMOND, 2), false).m_41613_());
        // Extraction is capped at 64, leaving 6 of the 70.
        assertEquals(64, hopper.extractItem(4, 64, false).m_41613_());
        assertEquals(6, hopper.getStackInSlot(4).m_41613_());
        // Apples put straight into storage slot 0 are what the next extract returns, while
        // getStackInSlot still reports only the 6 diamonds.
        be.getSlotData(4).getStorageItems().setStackInSlot(0, new ItemStack(Items.APPLE, 5));
        assertEquals("5 minecraft:apple", hopper.extractItem(4, 64, false).toString());
        assertEquals("6 minecraft:diamond", hopper.getStackInSlot(4).toString());
    }

    @Test
    void storageMenuClosesWhenOwnerWalksAwayOrShopIsBroken() {
        // Standing just above the shop, Alice gets the storage menu; at z 20 she is far enough
        // away that one tick closes it.
        alice.setPos(0, 65, 0);
        channel().sendToServerAs(alice, new ServerboundOpenStoragePacket(POS, 4));
        host.server.tick();
        assertInstanceOf(ShopStorageMenu.class, alice.f_36096_);
        alice.setPos(0, 65, 20);
        host.server.tick();
        // These tests take a closed menu to mean these two fields hold the same object.
        assertSame(alice.f_36095_, alice.f_36096_);
        alice.setPos(0, 65, 0);
        channel().sendToServerAs(alice, new ServerboundOpenStoragePacket(POS, 4));
        level.removeBlock(POS);
        host.server.tick();
        assertSame(alice.f_36095_, alice.f_36096_);
    }

    @Test
    void withdrawMovesShopCoinsToOwnerOnly() {
        be.setCoins(5000);
        level.useBlock(alice, InteractionHand.MAIN_HAND, POS);
        // The first press moves all 5000 coins to Alice's wallet and to the client's wallet data,
        // and leaves the client's shop at 0; the second finds nothing and the balance stays 5000.
        press(3);
        assertEquals(5000, balance(alice));
        assertEquals(5000, ClientWalletData.getPlayerBalance());
        assertEquals(0, client().getCoins());
        press(3);
        assertEquals(5000, balance(alice));
    }

    @Test
    void breakingDropsStorageAndCoins() {
        be.getSlotData(4).getStorageItems().setStackInSlot(0, new ItemStack(Items.DIAMOND, 64));
        be.getSlotData(9).getStorageItems().setStackInSlot(3, new ItemStack(Items.DIAMOND, 6));
        be.setCoins(1020304);
        level.removeBlock(POS);
        Map<Item, Integer> drops = new HashMap<>();
        // Drops are summed per item, so the split into entities doesn't matter: 64 plus 6 diamonds
        // gives 70, and the coins give 1, 2, 3 and 4.
        for (var e : level.entities) if (e instanceof ItemEntity i) drops.merge(i.getItem().m_41720_(), i.getItem().m_41613_(), Integer::sum);
        assertEquals(Map.of(Items.DIAMOND, 70, KCItems.DIAMOND_COIN.get(), 1, KCItems.GOLD_COIN.get(), 2,
                KCItems.SILVER_COIN.get(), 3, KCItems.BRONZE_COIN.get(), 4), drops);
    }

    @Test
    void shopSavesLoadsAndClientFollows() {
        be.setCoins(777);
        be.setAcceptingHopper(true);
        display(be, 4, new ItemStack(Items.APPLE, 2));
        be.getSlotData(4).getStorageItems().setStackInSlot(5, new ItemStack(Items.APPLE, 30));
        channel().sendToServerAs(alice, new ServerboundUpdatePricePacket(POS, 4, 250));
        // copy is a fresh ShopBE that gets its state only by passing be's m_187482_ result to
        // m_142466_; the loop then checks the same six values on it and on the client's copy.
        ShopBE copy = new ShopBE(POS, level.m_8055_(POS));
        copy.m_142466_(be.m_187482_());
        for (ShopBE s : List.of(copy, client())) {
            assertEquals(777, s.getCoins());
            assertTrue(s.isAcceptingHopper());
            assertEquals(alice.m_20148_(), s.getOwnerUUID());
            assertEquals(250, s.getSlotData(4).getPrice());
            assertEquals(2, s.getSlotData(4).getDisplayItem().getStackInSlot(0).m_41613_());
            assertEquals(30, s.getSlotData(4).getStorageItems().getStackInSlot(5).m_41613_());
        }
    }

    @Test
    void rendererShowsDisplayItemsInTurn() {
        display(be, 1, new ItemStack(Items.APPLE));
        display(be, 5, new ItemStack(Items.DIAMOND));
        be.setCoins(1);
        // rendered collects every stack drawn, so its last entry after each render call is the
        // item shown at that game time.
        List<ItemStack> drawn = Minecraft.m_91087_().m_91291_().rendered;
        List<Item> shown = new ArrayList<>();
        // Times 0 and 59 show slot 1's apple, 60 and 119 slot 5's diamond, and 120 the apple
        // again: each filled display holds for 60 ticks in slot order, and the cycle wraps.
        for (long t : new long[] {0, 59, 60, 119, 120}) {
            client().m_58904_().setGameTime(t);
            BlockEntityRenderers.render(be.m_58903_(), client(), 0f);
            shown.add(drawn.get(drawn.size() - 1).m_41720_());
        }
        assertEquals(List.of(Items.APPLE, Items.APPLE, Items.DIAMOND, Items.DIAMOND, Items.APPLE), shown);
    }

    ItemStack ghost() { return be.getSlotData(4).getDisplayItem().getStackInSlot(0); }

    /**
     * Focuses widget 3, sends key 259 until the box is empty, types the text, presses button 4 and
     * returns the price the server now holds for slot 4.
     */
    int price(ShopStorageScreen s, String typed) {
        EditBox box = (EditBox) s.widgets().get(3);
        s.click(box);
        while (!box.m_94155_().isEmpty()) s.m_7933_(259, 0, 0);
        box.type(typed);
        press(4);
        return be.getSlotData(4).getPrice();
    }

    @Test
    void ownerEditsSlotStorageGhostAndPrice() {
        alice.f_36093_.m_6836_(0, new ItemStack(Items.APPLE));
        alice.f_36093_.m_6836_(1, new ItemStack(Items.APPLE, 20));
        level.useBlock(alice, InteractionHand.MAIN_HAND, POS);
        press(1);
        screen().clickSlot(4, 0, ClickType.PICKUP);
        ShopStorageScreen s = assertInstanceOf(ShopStorageScreen.class, screen());
        assertEquals(4, s.m_6262_().getSlotIndex());
        // Dropping the picked-up apple on ghost slot 0 sets the ghost to one apple and leaves the
        // apple on the cursor, so the ghost is a copy.
        s.clickSlot(55, 0, ClickType.PICKUP);
        s.clickSlot(0, 0, ClickType.PICKUP);
        assertTrue(ghost().m_150930_(Items.APPLE) && ghost().m_41613_() == 1);
        assertEquals(1, s.m_6262_().m_142621_().m_41613_());
        s.clickSlot(55, 0, ClickType.PICKUP);
        // At this point, 215 and 20 from the screen's corner, two scroll steps up take the ghost
        // from 1 to 3, and one step down takes it to 2.
        double x = s.getGuiLeft() + 215, y = s.getGuiTop() + 20;
        s.m_6050_(x, y, 1);
        s.m_6050_(x, y, 1);
        assertEquals(3, ghost().m_41613_());
        s.m_6050_(x, y, -1);
        assertEquals(2, ghost().m_41613_());
        s.clickSlot(0, 0, ClickType.PICKUP);
        assertTrue(ghost().m_41619_());
        // A JEI drop of 5 diamonds sets the ghost to a single diamond.
        JeiRuntime.start().dropGhost(s, new ItemStack(Items.DIAMOND, 5), x, y);
        assertTrue(ghost().m_150930_(Items.DIAMOND) && ghost().m_41613_() == 1);
        // Slots 55 and 56 are Alice's first two inventory slots. Shift-clicking her 20 apples
        // fills storage slot 0 even with a diamond ghost, and shift-clicking menu slot 1 merges
        // them back onto her one apple, making 21.
        s.clickSlot(56, 0, ClickType.QUICK_MOVE);
        assertEquals(20, be.getSlotData(4).getStorageItems().getStackInSlot(0).m_41613_());
        assertTrue(alice.f_36093_.m_8020_(1).m_41619_());
        s.clickSlot(1, 0, ClickType.QUICK_MOVE);
        assertTrue(be.getSlotData(4).getStorageItems().getStackInSlot(0).m_41619_());
        assertEquals(21, alice.f_36093_.m_8020_(0).m_41613_());
        // Only digits are kept, so 1,5a0 gives 150; eleven nines give 0, and a plain 7 stays 7.
        assertEquals(150, price(s, "1,5a0"));
        assertEquals(0, price(s, "99999999999"));
        assertEquals(7, price(s, "7"));
        press(5);
        assertEquals(0, be.getSlotData(4).getPrice());
        s.m_7933_(256, 0, 0);
        assertInstanceOf(ShopScreen.class, screen());
    }

    @Test
    void othersPacketsAndBadSlotsChangeNothing() {
        be.setCoins(5000);
        display(be, 4, new ItemStack(Items.APPLE));
        // Bob doesn't own the shop: after all six packets he has no menu open, and the ghost,
        // price, hopper flag, coins and his wallet are all unchanged.
        for (Object m : List.of(new ServerboundOpenStoragePacket(POS, 4), new ScrollGhostSlotPacket(true),
                new SetGhostItemPacket(new ItemStack(Items.DIAMOND)), new ServerboundUpdatePricePacket(POS, 4, 99),
                new ServerboundToggleHopperPacket(POS, true), new ServerboundWithdrawCoinsPacket(POS)))
            channel().sendToServerAs(bob, m);
        assertSame(bob.f_36095_, bob.f_36096_);
        assertTrue(ghost().m_150930_(Items.APPLE) && ghost().m_41613_() == 1);
        assertEquals(0, be.getSlotData(4).getPrice());
        assertFalse(be.isAcceptingHopper());
        assertEquals(5000, be.getCoins());
        assertEquals(0, balance(bob));
        // Even the owner's price packet for slot 27, outside the shop's slots, must be handled
        // without an exception.
        assertDoesNotThrow(() -> channel().sendToServerAs(alice, new ServerboundUpdatePricePacket(POS, 27, 5)));
    }
}
