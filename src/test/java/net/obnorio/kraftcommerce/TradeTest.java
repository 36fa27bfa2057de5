/*
 * Drives a trade between Alice, whose screen is the local client, and Bob, whose side is driven
 * directly on the server. A sneaking main-hand interaction sends Bob a request with clickable
 * Accept and Deny parts, and running the Accept command through host.command opens a
 * PlayerTradeMenu for both players. Offers are placed by slot clicks, and each side confirms or
 * cancels through a screen button or a ServerboundTradeActionPacket. Results show up as blits on
 * Alice's screen, inventory counts and dropped item entities, and until ticks the server for
 * outcomes that arrive later.
 */
package net.obnorio.kraftcommerce;

import static net.obnorio.kraftcommerce.TestSupport.last;
import static org.junit.jupiter.api.Assertions.*;

import java.util.function.BooleanSupplier;
import host.Host;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.network.NetworkRegistry;
import net.obnorio.kraftcommerce.config.KCServerConfig;
import net.obnorio.kraftcommerce.container.custom.PlayerTradeMenu;
import net.obnorio.kraftcommerce.container.custom.PlayerTradeScreen;
import net.obnorio.kraftcommerce.event.PlayerTradeEvent;
import net.obnorio.kraftcommerce.network.server.ServerboundTradeActionPacket;
import org.junit.jupiter.api.*;

// A trade between Alice (the local client) and Bob. The request test runs first: it waits for its own timer.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TradeTest {
    static final String INVALID = "This trade request is invalid or has expired.";
    Host host;
    ServerPlayer alice, bob;

    @BeforeEach
    void boot() {
        host = Host.boot("Alice", "Bob");
        alice = host.player("Alice");
        bob = host.player("Bob");
        // pendingRequests is static and survives between tests, so it is cleared here; a leftover
        // request would produce the already-pending reply.
        PlayerTradeEvent.pendingRequests.clear();
        // A timeout of 1 lets the first test see expiry inside until's 3000 ms, and the AfterAll
        // sets it back to 5.
        KCServerConfig.TRADE_REQUEST_TIMEOUT.set(1);
        alice.setSneaking(true);
    }

    @AfterAll
    static void resetTimeout() { KCServerConfig.TRADE_REQUEST_TIMEOUT.set(5); }

    /**
     * Part 0 of Bob's latest message carries the Accept click event and part 2 the Deny one.
     */
    ClickEvent click(int part) {
        return bob.messages.get(bob.messages.size() - 1).getSiblings().get(part).getStyle().getClickEvent();
    }

    /**
     * Gives Alice 10 of her item and Bob 3 of his, sends the request and has Bob run Accept; the
     * returned screen is Alice's.
     */
    PlayerTradeScreen open(Item mine, Item his) {
        alice.f_36093_.m_36054_(new ItemStack(mine, 10));
        bob.f_36093_.m_36054_(new ItemStack(his, 3));
        alice.interactOn(bob, InteractionHand.MAIN_HAND);
        host.command(bob, click(0).getValue());
        return (PlayerTradeScreen) host.client().f_91080_;
    }

    // Each puts its hotbar's first stack into its own offer grid: Alice on her screen, Bob on the server.
    void offer(PlayerTradeScreen screen) {
        // In the trade menu, slot 72 is the hotbar's first slot and slot 90 the first slot of the
        // clicking player's offer grid.
        screen.clickSlot(72, 0, ClickType.PICKUP);
        screen.clickSlot(90, 0, ClickType.PICKUP);
        bob.f_36096_.m_150399_(72, 0, ClickType.PICKUP, bob);
        bob.f_36096_.m_150399_(90, 0, ClickType.PICKUP, bob);
    }

    void bobSends(boolean accept) {
        NetworkRegistry.channel("kraftcommerce:messages").sendToServerAs(bob, new ServerboundTradeActionPacket(accept));
    }

    void press(PlayerTradeScreen screen, int button) {
        screen.click((AbstractWidget) screen.widgets().get(button));
    }

    /**
     * The texture coordinates of Alice's blits are how these tests tell each side's confirm or
     * cancel state.
     */
    boolean shows(int u, int v) {
        return host.client().renderScreen(0, 0).blits.stream().anyMatch(b -> b.u() == u && b.v() == v);
    }

    static int count(Player p, Item item) {
        int n = 0;
        for (int i = 0; i < Inventory.SIZE; i++) if (p.f_36093_.m_8020_(i).m_41720_() == item) n += p.f_36093_.m_8020_(i).m_41613_();
        return n;
    }

    // Stone in every main slot but 0, which holds 60 of the item: only 4 more of it fit.
    static void nearlyFull(Player p, Item item) {
        for (int i = 1; i < 36; i++) p.f_36093_.m_6836_(i, new ItemStack(Items.STONE, 64));
        p.f_36093_.m_6836_(0, new ItemStack(item, 60));
    }

    static int dropped(Player p, Item item) {
        return p.m_9236_().entities.stream().filter(e -> e instanceof ItemEntity i && i.getItem().m_41720_() == item)
                .mapToInt(e -> ((ItemEntity) e).getItem().m_41613_()).sum();
    }

    void until(BooleanSupplier done) throws InterruptedException {
        // Ticks the server every 10 ms until done holds or 3000 ms pass, then fails if done still
        // doesn't hold.
        for (long end = System.currentTimeMillis() + 3000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(10))
            host.server.tick();
        assertTrue(done.getAsBoolean());
    }

    boolean closed(Player p) {
        return p.f_36096_ == p.f_36095_;
    }

    @Test
    @Order(1)
    void requestIsClickableRefusedWhilePendingAndExpires() throws InterruptedException {
        // Neither a non-sneaking interaction nor a sneaking off-hand one sends Bob anything.
        alice.setSneaking(false);
        alice.interactOn(bob, InteractionHand.MAIN_HAND);
        alice.setSneaking(true);
        alice.interactOn(bob, InteractionHand.OFF_HAND);
        assertTrue(bob.messages.isEmpty());
        alice.interactOn(bob, InteractionHand.MAIN_HAND);
        assertEquals("Alice wants to trade with you. [Accept] [Deny]", last(bob));
        assertEquals(ClickEvent.Action.RUN_COMMAND, click(0).getAction());
        assertEquals("/tradeaccept " + alice.m_20148_(), click(0).getValue());
        assertEquals("/tradedeny", click(2).getValue());
        assertEquals("Trade request sent to Bob.", last(alice));
        // The Accept command is kept so it can be run after the request has expired, which gives
        // only INVALID and opens no menu.
        String accept = click(0).getValue();
        alice.interactOn(bob, InteractionHand.MAIN_HAND);
        assertEquals("That player already has a pending trade request.", last(alice));
        until(() -> last(bob).equals("The trade request has expired."));
        assertEquals("Your trade request to Bob has expired.", last(alice));
        host.command(bob, accept);
        assertEquals(INVALID, last(bob));
        assertTrue(closed(bob));
    }

    @Test
    void acceptOpensTradeForBothWithOthersInventoryReadOnly() {
        PlayerTradeScreen screen = open(Items.APPLE, Items.DIAMOND);
        assertInstanceOf(PlayerTradeMenu.class, alice.f_36096_);
        assertInstanceOf(PlayerTradeMenu.class, bob.f_36096_);
        assertTrue(host.client().renderScreen(0, 0).strings().contains("Bob's Inventory"));
        assertEquals("Bob accepted your trade request.", last(alice));
        // Menu slot 36 shows Bob's 3 diamonds, but a PICKUP there takes nothing and Bob keeps all
        // 3.
        assertEquals(3, screen.m_6262_().m_38853_(36).m_7993_().m_41613_());
        screen.clickSlot(36, 0, ClickType.PICKUP);
        assertTrue(screen.m_6262_().m_142621_().m_41619_());
        assertEquals(3, count(bob, Items.DIAMOND));
    }

    @Test
    void wrongAcceptSaysInvalidAndDenyTellsTheSender() {
        alice.interactOn(bob, InteractionHand.MAIN_HAND);
        String deny = click(2).getValue();
        // Bob's own UUID names no pending sender and is refused, yet the real deny still works
        // afterwards; a second deny finds nothing left.
        host.command(bob, "/tradeaccept " + bob.m_20148_());
        assertEquals(INVALID, last(bob));
        host.command(bob, deny);
        assertEquals("Bob denied your trade request.", last(alice));
        assertEquals("You denied the trade request.", last(bob));
        host.command(bob, "/tradedeny");
        assertEquals(INVALID, last(bob));
        assertTrue(closed(alice) && closed(bob));
    }

    @Test
    void bothConfirmSwapsOffersThenCloses() throws InterruptedException {
        PlayerTradeScreen screen = open(Items.APPLE, Items.DIAMOND);
        offer(screen);
        assertEquals(0, count(alice, Items.APPLE));
        // Button 0 confirms for Alice; the blit at 64,48 becomes 64,40 once Bob confirms too.
        press(screen, 0);
        assertTrue(shows(88, 40) && shows(64, 48));
        bobSends(true);
        assertTrue(shows(88, 40) && shows(64, 40));
        // The swap happens at once, but both menus stay open until later ticks close them, and
        // closing must not hand anything back twice.
        assertEquals(10, count(bob, Items.APPLE));
        assertEquals(3, count(alice, Items.DIAMOND));
        assertFalse(closed(alice) || closed(bob));
        until(() -> closed(alice) && closed(bob));
        assertNull(host.client().f_91080_);
        assertEquals(0, count(alice, Items.APPLE) + count(bob, Items.DIAMOND));
    }

    @Test
    void swappedItemsThatOnlyPartlyFitAreDropped() {
        PlayerTradeScreen screen = open(Items.APPLE, Items.DIAMOND);
        offer(screen);
        // Bob has room for only 4 more apples, so of Alice's 10 he keeps 64 in total and the other
        // 6 drop.
        nearlyFull(bob, Items.APPLE);
        press(screen, 0);
        bobSends(true);
        assertEquals(64, count(bob, Items.APPLE));
        assertEquals(6, dropped(bob, Items.APPLE));
    }

    @Test
    void mixedChoiceWaitsAndBothCancelGiveItemsBack() throws InterruptedException {
        PlayerTradeScreen screen = open(Items.APPLE, Items.DIAMOND);
        offer(screen);
        // Alice's button 1 together with Bob's accept leaves the trade waiting; Bob's cancel then
        // ends it, and each side gets its own offer back.
        press(screen, 1);
        bobSends(true);
        assertTrue(shows(100, 40) && shows(64, 40));
        bobSends(false);
        assertTrue(shows(76, 40));
        until(() -> closed(alice) && closed(bob));
        assertEquals(10, count(alice, Items.APPLE));
        assertEquals(3, count(bob, Items.DIAMOND));
        assertEquals(0, count(bob, Items.APPLE));
    }

    @Test
    void closingOrLoggingOutClosesTheOtherSideAndReturnsItems() {
        PlayerTradeScreen screen = open(Items.APPLE, Items.DIAMOND);
        offer(screen);
        // m_7379_ on Alice's screen plus one tick closes both menus and returns both offers.
        screen.m_7379_();
        host.server.tick();
        assertTrue(closed(alice) && closed(bob));
        assertEquals(10, count(alice, Items.APPLE));
        assertEquals(3, count(bob, Items.DIAMOND));
        // Alice's first hotbar stack is now the 10 returned apples, not the new stone, so she
        // offers apples again.
        offer(open(Items.STONE, Items.STONE));
        assertEquals(0, count(alice, Items.APPLE));
        // When Bob leaves, only 4 of Alice's returned 10 apples fit: she keeps 64 and 6 drop.
        nearlyFull(alice, Items.APPLE);
        host.server.m_6846_().leave(bob);
        host.server.tick();
        assertTrue(closed(alice));
        assertNull(host.client().f_91080_);
        assertEquals(64, count(alice, Items.APPLE));
        assertEquals(6, dropped(alice, Items.APPLE));
    }
}
