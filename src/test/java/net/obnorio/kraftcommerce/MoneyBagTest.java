/*
 * Works directly on Alice's inventory menu. click sets the carried stack and then does a pickup
 * click on a slot, and slot reads a slot's stack. The tests cover coins right-clicked onto coins
 * or bags, using bags, carried bags taking in or paying out coins, loot bags that refuse clicks,
 * and bag tooltips. Values are in bronze: silver is 100 and gold 10000.
 */
package net.obnorio.kraftcommerce;

import static net.obnorio.kraftcommerce.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import host.Host;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.obnorio.kraftcommerce.item.KCItems;
import org.junit.jupiter.api.Test;

// Coins onto coins, money bags used, clicked and shown.
class MoneyBagTest {
    ServerPlayer alice = Host.boot("Alice").player("Alice");
    InventoryMenu menu = alice.f_36095_;

    static ItemStack bag(String key, int value) {
        ItemStack bag = new ItemStack(KCItems.MONEY_BAG.get());
        // "IsLoot" sets the loot flag. Any other non-empty key stores value as an int. An empty
        // key leaves the bag with no tag.
        if (key.equals("IsLoot")) bag.m_41784_().m_128379_(key, true); else if (!key.isEmpty()) bag.m_41784_().m_128405_(key, value);
        return bag;
    }

    void click(ItemStack carried, int slot, int button) {
        if (carried != null) menu.m_142503_(carried);
        menu.m_150399_(slot, button, ClickType.PICKUP, alice);
    }

    ItemStack slot(int i) { return menu.m_38853_(i).m_7993_(); }

    @Test
    void coinsRightClickedOntoCoinsOrBagAddUp() {
        // Slots 36 to 44 of the player's inventory menu are the hotbar.
        menu.m_38853_(36).m_5852_(new ItemStack(KCItems.BRONZE_COIN.get(), 5));
        // 3 silver right-clicked onto 5 bronze make a bag of 305 in the slot and empty the cursor.
        // 2 gold then bring it to 20305.
        click(new ItemStack(KCItems.SILVER_COIN.get(), 3), 36, 1);
        assertEquals(305, slot(36).m_41783_().m_128451_("Coins"));
        assertTrue(menu.m_142621_().m_41619_());
        click(new ItemStack(KCItems.GOLD_COIN.get(), 2), 36, 1);
        assertEquals(20305, slot(36).m_41783_().m_128451_("Coins"));
        assertSame(KCItems.MONEY_BAG.get(), slot(36).m_41720_());
        // The 22 netherite are not added: the stacks swap, so the bag with 20305 ends up carried
        // and the coins sit in the slot.
        click(new ItemStack(KCItems.NETHERITE_COIN.get(), 22), 36, 1);
        assertEquals(20305, menu.m_142621_().m_41783_().m_128451_("Coins"));
        assertEquals(22, slot(36).m_41613_());
    }

    @Test
    void usingBagsDepositsCoinsOrLootOrNothing() {
        List<ItemStack> bags = List.of(bag("Coins", 305), bag("", 0), bag("IsLoot", 0));
        for (int i = 0; i < 3; i++) {
            int before = balance(alice);
            alice.m_21008_(InteractionHand.MAIN_HAND, bags.get(i));
            alice.useItem(InteractionHand.MAIN_HAND);
            int gained = balance(alice) - before;
            if (i == 0) assertEquals(305, gained);
            if (i == 2) assertTrue(gained >= 8 && gained <= 101, "loot " + gained);
            assertEquals(i == 1, alice.m_21120_(InteractionHand.MAIN_HAND) == bags.get(1));
        }
    }

    @Test
    void carriedBagAbsorbsAndPaysOutCoins() {
        menu.m_38853_(36).m_5852_(new ItemStack(KCItems.SILVER_COIN.get(), 7));
        menu.m_38853_(37).m_5852_(bag("Coins", 50));
        ItemStack held = bag("", 0);
        // Left-clicking the empty bag on 7 silver takes in 700. Clicking the bag of 50 in slot 37
        // adds 50, for 750, and empties both slots.
        click(held, 36, 0);
        click(null, 37, 0);
        assertEquals(750, held.m_41783_().m_128451_("Coins"));
        assertTrue(slot(36).m_41619_() && slot(37).m_41619_());
        ItemStack rich = bag("Coins", 2_000_150);
        // Each right-click places the largest coin the bag holds. 2000150 gives 2 diamond, leaving
        // 150, then 1 silver, leaving 50, then 50 bronze, after which nothing is carried.
        click(rich, 38, 1);
        click(null, 39, 1);
        click(null, 40, 1);
        assertEquals("2 kraftcommerce:diamond_coin", slot(38).toString());
        assertEquals("1 kraftcommerce:silver_coin", slot(39).toString());
        assertEquals("50 kraftcommerce:bronze_coin", slot(40).toString());
        assertTrue(menu.m_142621_().m_41619_());
        menu.m_38853_(41).m_5852_(new ItemStack(KCItems.NETHERITE_COIN.get(), 22));
        // The held bag does not take in netherite: the click swaps, leaving the coins on the
        // cursor and the bag still at 750.
        click(held, 41, 0);
        assertEquals(750, held.m_41783_().m_128451_("Coins"));
        assertEquals("22 kraftcommerce:netherite_coin", menu.m_142621_().toString());
    }

    @Test
    void lootBagRefusesClicks() {
        menu.m_38853_(36).m_5852_(new ItemStack(KCItems.SILVER_COIN.get(), 7));
        // A loot bag takes in nothing on a left-click; the ordinary swap puts the 7 silver on the
        // cursor.
        click(bag("IsLoot", 0), 36, 0);
        assertEquals("7 kraftcommerce:silver_coin", menu.m_142621_().toString());
        ItemStack loot = bag("IsLoot", 0);
        loot.m_41784_().m_128405_("Coins", 500);
        // Even with a Coins value set, a right-clicked loot bag pays nothing out and is placed
        // whole.
        click(loot, 38, 1);
        assertSame(KCItems.MONEY_BAG.get(), slot(38).m_41720_());
        menu.m_38853_(39).m_5852_(bag("IsLoot", 0));
        // Gold right-clicked onto a loot bag is not added. They swap, and the bag now carried
        // still has no Coins key.
        click(new ItemStack(KCItems.GOLD_COIN.get(), 3), 39, 1);
        assertEquals("3 kraftcommerce:gold_coin", slot(39).toString());
        assertFalse(menu.m_142621_().m_41783_().m_128441_("Coins"));
    }

    @Test
    void bagTooltipListsDenominationsOrMystery() {
        List<String> shown = new ArrayList<>();
        // 1020304 gives one coloured line per non-zero coin, largest first, with no netherite
        // line. The loot bag gives only the gold mystery line.
        for (ItemStack b : List.of(bag("Coins", 1_020_304), bag("IsLoot", 0))) {
            List<Component> lines = new ArrayList<>();
            b.m_41720_().m_7373_(b, null, lines, TooltipFlag.NORMAL);
            lines.forEach(l -> shown.add(l.getString() + "#" + l.getStyle().getColor()));
        }
        assertEquals(List.of("1d##55FFFF", "2g##E9B116", "3s##D8D8D8", "4b##C5764D",
                "Mystery loot: open it to find out how much it holds.#gold"), shown);
    }
}
