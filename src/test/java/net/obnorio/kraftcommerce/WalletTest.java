/*
 * Checks the coin wallet held by each ServerPlayer: using coins deposits their value, coins stack
 * to 99 through four applied mixins, the balance survives save and load, death takes a configured
 * share, and respawn or a dimension change keeps it. Each test reads the server wallet through
 * balance and, where a sync is expected, ClientWalletData.
 */
package net.obnorio.kraftcommerce;

import static net.obnorio.kraftcommerce.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import host.Host;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.*;
import net.minecraft.network.protocol.game.ServerboundSetCreativeModeSlotPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.obnorio.kraftcommerce.config.KCServerConfig;
import net.obnorio.kraftcommerce.item.KCItems;
import net.obnorio.kraftcommerce.utils.ClientWalletData;
import org.junit.jupiter.api.*;

// Coins into the wallet, coin tooltips, stacks of 99, the wallet kept.
class WalletTest {
    /**
     * JUnit creates a new instance for each test, so every test gets a freshly booted host and
     * Alice.
     */
    Host host = Host.boot("Alice", "Bob");
    ServerPlayer alice = host.player("Alice");

    /**
     * Tests change the static penalty setting, so it is put back to 10 after each one.
     */
    @AfterEach
    void resetPenalty() { KCServerConfig.DEATH_PENALTY_PERCENTAGE.set(10); }

    @Test
    void usingCoinsDepositsThemExceptInCreative() {
        // 12 gold coins deposit 120000, so one gold is worth 10000, and the used stack is emptied.
        alice.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(KCItems.GOLD_COIN.get(), 12));
        alice.useItem(InteractionHand.MAIN_HAND);
        assertEquals(120000, balance(alice));
        assertEquals(120000, ClientWalletData.getPlayerBalance());
        assertEquals("Added 12g to your wallet.", alice.actionBar.getString());
        assertTrue(alice.m_21120_(InteractionHand.MAIN_HAND).m_41619_());
        // In creative the balance still rises by another 120000, but the 12 coins stay in hand.
        alice.f_8941_.setCreative(true);
        alice.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(KCItems.GOLD_COIN.get(), 12));
        alice.useItem(InteractionHand.MAIN_HAND);
        assertEquals(240000, balance(alice));
        assertEquals(12, alice.m_21120_(InteractionHand.MAIN_HAND).m_41613_());
        alice.f_8941_.setCreative(false);
        // Netherite coins aren't deposited here: the balance and the stack of 22 stay as they
        // were.
        alice.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(KCItems.NETHERITE_COIN.get(), 22));
        alice.useItem(InteractionHand.MAIN_HAND);
        assertEquals(240000, balance(alice));
        assertEquals(22, alice.m_21120_(InteractionHand.MAIN_HAND).m_41613_());
    }

    @Test
    void coinTooltipShowsValueInItsColour() {
        for (Object[] c : new Object[][] {{KCItems.GOLD_COIN.get(), "1g", 0xE9B116}, {KCItems.BRONZE_COIN.get(), "1b", 0xC5764D}}) {
            List<Component> lines = new ArrayList<>();
            ((Item) c[0]).m_7373_(new ItemStack((Item) c[0]), null, lines, TooltipFlag.NORMAL);
            assertEquals(c[1], lines.get(0).getString());
            assertEquals(c[2], lines.get(0).getStyle().getColor().getValue());
        }
    }

    @Test
    void coinsStackTo99AndAllMixinsApply() throws Exception {
        // 150 bronze coins fill slot 0 to 99 and put the other 51 in slot 1.
        alice.m_150109_().m_36054_(new ItemStack(KCItems.BRONZE_COIN.get(), 150));
        assertEquals(99, alice.m_150109_().m_8020_(0).m_41613_());
        assertEquals(51, alice.m_150109_().m_8020_(1).m_41613_());
        assertEquals(99, KCItems.SILVER_COIN.get().m_41459_());
        // The slot-38 creative packet changes inventory slot 2 only once Alice is in creative, and
        // then it keeps the full 99.
        new ServerboundSetCreativeModeSlotPacket(38, new ItemStack(KCItems.GOLD_COIN.get(), 99)).m_5797_(alice.f_8906_);
        assertTrue(alice.m_150109_().m_8020_(2).m_41619_());
        alice.f_8941_.setCreative(true);
        new ServerboundSetCreativeModeSlotPacket(38, new ItemStack(KCItems.GOLD_COIN.get(), 99)).m_5797_(alice.f_8906_);
        assertEquals(99, alice.m_150109_().m_8020_(2).m_41613_());
        Set<String> applied = new HashSet<>();
        // Methods merged in from a mixin carry a MixinMerged annotation naming it; the simple
        // names found across these four classes must be exactly the four expected.
        for (Class<?> c : List.of(Item.class, Container.class, alice.f_8906_.getClass(), net.minecraft.world.item.trading.MerchantOffer.class))
            for (var m : c.getDeclaredMethods()) {
                var merged = m.getAnnotation(org.spongepowered.asm.mixin.transformer.meta.MixinMerged.class);
                if (merged != null) applied.add(merged.mixin().replaceAll(".*\\.", ""));
            }
        assertEquals(Set.of("ItemMixin", "ContainerMixin", "ServerGamePacketListenerImplMixin", "MerchantOfferMixin"), applied);
    }

    @Test
    void walletIsSavedAndLoginSyncsIt() {
        wallet(alice).setBalance(4321);
        // The saved tag is loaded into a second, fresh host, and loading must also sync the
        // balance to the client.
        CompoundTag saved = host.server.m_6846_().save(alice);
        Host again = Host.boot();
        ServerPlayer back = again.server.m_6846_().load("Alice", saved);
        assertEquals(4321, balance(back));
        assertEquals(4321, ClientWalletData.getPlayerBalance());
    }

    @Test
    void deathOnDedicatedServerDropsPenaltyBag() {
        // With singleplayer off, death drops the penalty as a bag: 10 percent of 250 is 25,
        // leaving 225, and the bag's Coins tag holds 25 with m_20275_ to the respawned player's
        // position equal to 0.
        host.server.singleplayer = false;
        wallet(alice).setBalance(250);
        ServerPlayer reborn = host.server.m_6846_().respawn(alice, true);
        assertEquals(225, balance(reborn));
        assertEquals(225, ClientWalletData.getPlayerBalance());
        assertEquals("You died and dropped a money bag holding 25b.", reborn.actionBar.getString());
        assertEquals(TextColor.m_131270_(ChatFormatting.YELLOW), reborn.actionBar.getStyle().getColor());
        ItemEntity bag = (ItemEntity) reborn.m_9236_().entities.stream().filter(e -> e instanceof ItemEntity).findFirst().get();
        assertEquals(25, bag.getItem().m_41783_().m_128451_("Coins"));
        assertEquals(0, bag.m_20275_(reborn.m_20185_(), reborn.m_20186_(), reborn.m_20189_()));
    }

    @Test
    void deathInSingleplayerLosesAtLeastOneAtMostAll() {
        // In singleplayer nothing drops: 10 percent of 5 is 0.5, yet 1 is lost, and a 150 percent
        // penalty only takes the balance to 0.
        wallet(alice).setBalance(5);
        alice = host.server.m_6846_().respawn(alice, true);
        assertEquals(4, balance(alice));
        assertEquals("You died and lost 1b.", alice.actionBar.getString());
        assertEquals(TextColor.m_131270_(ChatFormatting.RED), alice.actionBar.getStyle().getColor());
        assertFalse(alice.m_9236_().entities.stream().anyMatch(e -> e instanceof ItemEntity));
        KCServerConfig.DEATH_PENALTY_PERCENTAGE.set(150);
        alice = host.server.m_6846_().respawn(alice, true);
        assertEquals(0, balance(alice));
    }

    @Test
    void respawnAndDimensionChangeKeepAndSyncBalance() {
        wallet(alice).setBalance(70);
        // A respawn with false keeps all 70 and syncs it, and a dimension change syncs the new 80.
        alice = host.server.m_6846_().respawn(alice, false);
        assertEquals(70, balance(alice));
        assertEquals(70, ClientWalletData.getPlayerBalance());
        wallet(alice).setBalance(80);
        host.server.m_6846_().changeDimension(alice);
        assertEquals(80, ClientWalletData.getPlayerBalance());
    }
}
