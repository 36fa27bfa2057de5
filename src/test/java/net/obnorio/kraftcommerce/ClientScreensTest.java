/*
 * Boots a host with Alice and Bob and drives the client side: the wallet HUD, the inventory purse
 * with its withdraw rows, the withdraw packet on the server, and the JEI areas of each mod screen.
 * Each test boots a fresh host. reset puts back the HUD config and the static shift flag, because
 * both outlive a single test. The helpers find edit boxes in widget order and press the arrow
 * buttons that follow each box.
 */
package net.obnorio.kraftcommerce;

import static net.obnorio.kraftcommerce.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import host.Host;
import mezz.jei.api.runtime.JeiRuntime;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.*;
import net.obnorio.kraftcommerce.config.KCClientConfig;
import net.obnorio.kraftcommerce.container.custom.*;
import net.obnorio.kraftcommerce.item.KCItems;
import net.obnorio.kraftcommerce.network.server.ServerboundWithdrawPacket;
import net.obnorio.kraftcommerce.utils.ClientWalletData;
import org.junit.jupiter.api.*;

// Alice's wallet HUD, inventory purse and the JEI areas of the mod's screens.
class ClientScreensTest {
    /**
     * Left and top edges of a 176 by 166 panel centred on the screen; the inventory purse spot and
     * areas are checked against these.
     */
    static final int L = (Minecraft.WIDTH - 176) / 2, T = (Minecraft.HEIGHT - 166) / 2;
    Host host;
    ServerPlayer alice, bob;
    Minecraft mc;

    @BeforeEach
    void boot() {
        host = Host.boot("Alice", "Bob");
        alice = host.player("Alice");
        bob = host.player("Bob");
        mc = host.client();
        // isEditMode is static, so it is cleared before each test instead of keeping the value
        // left by an earlier one.
        ShopScreen.isEditMode = false;
    }

    @AfterEach
    void reset() {
        // Both values are static and shared by every test, so they are restored after each one
        // whether the test changed them or not.
        KCClientConfig.ACTIVE_HUD.set(true);
        Screen.shiftDown = false;
    }

    Screen inventory(boolean purse) {
        mc.openInventory();
        // Widget 0 of the inventory screen is the purse toggle; clicking it adds the withdraw rows
        // that boxes and press work on.
        if (purse) mc.f_91080_.click((AbstractWidget) mc.f_91080_.widgets().get(0));
        return mc.f_91080_;
    }

    static List<EditBox> boxes(Screen s) { return s.widgets().stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).toList(); }

    /**
     * Text of each count box in widget order; with the purse open there is one per coin, netherite
     * first and bronze last.
     */
    static List<String> counts(Screen s) { return boxes(s).stream().map(EditBox::m_94155_).toList(); }

    // Presses row's up (k=1) or down (k=2) arrow.
    static void press(Screen s, int row, int k) {
        // Relies on each row's box being followed directly by its up arrow and then its down arrow
        // in the widget list.
        List<GuiEventListener> w = s.widgets();
        s.click((AbstractWidget) w.get(w.indexOf(boxes(s).get(row)) + k));
    }

    static List<List<Integer>> areas(List<Rect2i> rs) { return rs.stream().map(r -> List.of(r.x(), r.y(), r.width(), r.height())).toList(); }

    @Test
    void hudShowsBalanceAsFiveCoinRowsUnlessOff() {
        // 1020304 bronze splits in steps of 100 into 0 netherite, 1 diamond, 2 gold, 3 silver and
        // 4 bronze, one row per coin from largest to smallest.
        host.command(alice, "/setMoney Alice 1020304");
        GuiGraphics g = mc.renderHud();
        assertEquals(List.of("0n", "1d", "2g", "3s", "4b"), g.strings());
        assertEquals(List.of(KCItems.NETHERITE_COIN.get(), KCItems.DIAMOND_COIN.get(), KCItems.GOLD_COIN.get(), KCItems.SILVER_COIN.get(),
                KCItems.BRONZE_COIN.get()), g.items.stream().map(i -> i.stack().m_41720_()).toList());
        // The rows run top to bottom, so the first icon sits at x 4 and the fifth at y 52.
        assertEquals(List.of(4, 52), List.of(g.items.get(0).x(), g.items.get(4).y()));
        KCClientConfig.ACTIVE_HUD.set(false);
        g = mc.renderHud();
        assertTrue(g.strings().isEmpty() && g.items.isEmpty());
    }

    @Test
    void purseShowsBalanceAndWithdrawsChosenCoins() {
        Screen s = inventory(false);
        // Hovering the purse spot with an empty wallet gives one tooltip holding the title and the
        // empty message.
        assertEquals(List.of(List.of("Purse", "Your purse is empty.")), mc.renderScreen(L + 160, T + 10).tooltipStrings());
        host.command(alice, "/setMoney Alice 250");
        // 250 shows as 2 silver and 50 bronze; coins with a zero count get no line.
        assertEquals(List.of("Purse", "2silver", "50bronze"), mc.renderScreen(L + 160, T + 10).tooltipStrings().get(0));
        s = inventory(true);
        assertEquals(List.of("0", "0", "0", "0", "0"), counts(s));
        // Two plain presses put silver at 2. With shift held, bronze goes up by 10 and then back
        // down by 10 to 0.
        press(s, 3, 1); press(s, 3, 1);
        Screen.shiftDown = true;
        press(s, 4, 1);
        assertEquals("10", counts(s).get(4));
        press(s, 4, 2);
        assertEquals(List.of("0", "0", "0", "2", "0"), counts(s));
        List<GuiEventListener> w = s.widgets();
        // The last widget is the withdraw button. Taking 2 silver (200) leaves 50 on both the
        // server and the client copy, and the rows close.
        s.click((AbstractWidget) w.get(w.size() - 1));
        ItemStack got = alice.m_150109_().m_8020_(0);
        assertTrue(got.m_150930_(KCItems.SILVER_COIN.get()) && got.m_41613_() == 2);
        assertEquals(List.of(50, 50), List.of(balance(alice), ClientWalletData.getPlayerBalance()));
        assertTrue(boxes(s).isEmpty());
    }

    @Test
    void purseCountsStayWithinBalanceAndNinetyNineAndResetOnClose() {
        host.command(alice, "/setMoney Alice 999");
        Screen s = inventory(true);
        // With 999: 1 gold exceeds the balance, and 10 silver (1000) does too, so both stay at 0.
        // Eleven shift presses on bronze stop at 99. One plain silver press still fits, because
        // 100 + 99 is at most 999.
        Screen.shiftDown = true;
        press(s, 2, 1); press(s, 3, 1);
        for (int i = 0; i < 11; i++) press(s, 4, 1);
        Screen.shiftDown = false;
        press(s, 3, 1);
        assertEquals(List.of("0", "0", "0", "1", "99"), counts(s));
        // Closing clears the screen. A later open without the purse shows no rows, and reopening
        // the purse starts every count at zero.
        s.m_7379_();
        assertNull(mc.f_91080_);
        assertTrue(boxes(inventory(false)).isEmpty());
        assertEquals(List.of("0", "0", "0", "0", "0"), counts(inventory(true)));
    }

    @Test
    void withdrawRefusesTooMuchOrNegativeAndDropsWhatDoesNotFit() {
        host.command(alice, "/setMoney Alice 500");
        // 6 silver is 600, more than 500, and -5 is negative; the server refuses both and the
        // balance stays the same.
        channel().sendToServerAs(alice, new ServerboundWithdrawPacket(3, 6));
        channel().sendToServerAs(alice, new ServerboundWithdrawPacket(4, -5));
        assertEquals(500, balance(alice));
        // All 36 inventory slots are filled, so the 30 bronze withdrawn land in the level as the
        // newest item entity.
        for (int i = 0; i < 36; i++) alice.m_150109_().m_6836_(i, new ItemStack(Items.STONE, 64));
        channel().sendToServerAs(alice, new ServerboundWithdrawPacket(4, 30));
        assertEquals(470, balance(alice));
        ItemStack dropped = ((ItemEntity) alice.m_9236_().entities.get(alice.m_9236_().entities.size() - 1)).getItem();
        assertTrue(dropped.m_150930_(KCItems.BRONZE_COIN.get()) && dropped.m_41613_() == 30);
        // Slot 35 holding 90 bronze takes 9 more to reach 99; the other 21 of the 30 are dropped.
        alice.m_150109_().m_6836_(35, new ItemStack(KCItems.BRONZE_COIN.get(), 90));
        channel().sendToServerAs(alice, new ServerboundWithdrawPacket(4, 30));
        assertEquals(99, alice.m_150109_().m_8020_(35).m_41613_());
        dropped = ((ItemEntity) alice.m_9236_().entities.get(alice.m_9236_().entities.size() - 1)).getItem();
        assertEquals(21, dropped.m_41613_());
    }

    @Test
    void jeiGetsExtraAreasOfTheFourScreensAndTheGhostTarget() {
        JeiRuntime jei = JeiRuntime.start();
        // The plain inventory reports no extra area. With the purse open, the 72 by 142 panel to
        // its right is reported.
        assertTrue(jei.extraAreas(inventory(false)).isEmpty());
        assertEquals(List.of(List.of(L + 164, T + 24, 72, 142)), areas(jei.extraAreas(inventory(true))));
        BlockPos pos = new BlockPos(0, 64, 0);
        placeShop(alice, pos);
        alice.m_9236_().useBlock(alice, InteractionHand.MAIN_HAND, pos);
        ShopScreen shop = assertInstanceOf(ShopScreen.class, mc.f_91080_);
        assertEquals(List.of(List.of(shop.getGuiLeft() + 176, shop.getGuiTop() + 8, 46, 83)), areas(jei.extraAreas(shop)));
        // Widget 1 of the shop screen followed by a click on slot 0 leads to that slot's storage
        // screen, checked below.
        shop.click((AbstractWidget) shop.widgets().get(1));
        shop.clickSlot(0, 0, ClickType.PICKUP);
        ShopStorageScreen st = assertInstanceOf(ShopStorageScreen.class, mc.f_91080_);
        int x = st.getGuiLeft(), y = st.getGuiTop();
        assertEquals(List.of(List.of(x + st.getXSize(), y + 3, 82, 78)), areas(jei.extraAreas(st)));
        // The ghost slot is offered as a 16 by 16 JEI target for an item stack but not for the
        // "water" ingredient.
        assertEquals(List.of(List.of(x + 210, y + 14, 16, 16)),
                areas(jei.ghostTargets(st, new ItemStack(Items.DIAMOND)).stream().map(t -> t.getArea()).toList()));
        assertTrue(jei.ghostTargets(st, "water").isEmpty());
        // A sneaking use on Bob sends a trade request; Bob accepts it with Alice's UUID, and the
        // trade screen opens with a panel 206 tall.
        alice.setSneaking(true);
        alice.interactOn(bob, InteractionHand.MAIN_HAND);
        host.command(bob, "/tradeaccept " + alice.m_20148_());
        PlayerTradeScreen trade = assertInstanceOf(PlayerTradeScreen.class, mc.f_91080_);
        assertEquals(List.of(List.of(L + 177, (Minecraft.HEIGHT - 206) / 2 + 22, 69, 162)), areas(jei.extraAreas(trade)));
    }
}
