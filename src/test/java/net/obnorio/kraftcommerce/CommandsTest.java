/*
 * Runs chat commands as Alice and Bob on a fresh host, then checks balances and the last message
 * each player saw. Alice can run the admin money commands and Bob cannot. Amounts are in bronze
 * and are reported in steps of 100 per coin.
 */
package net.obnorio.kraftcommerce;

import static net.obnorio.kraftcommerce.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import host.Host;
import net.minecraft.server.level.ServerPlayer;
import net.obnorio.kraftcommerce.utils.ClientWalletData;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// /pay and the admin money commands, typed by the players.
class CommandsTest {
    Host host;
    ServerPlayer alice, bob;

    @BeforeEach
    void boot() {
        host = Host.boot("Alice", "Bob");
        alice = host.player("Alice");
        bob = host.player("Bob");
    }

    @Test
    void payMovesMoneyAndTellsBoth() {
        // 1234567 minus 34567 leaves 1200000. Alice's client copy shows the same value because the
        // server syncs her wallet after the payment.
        host.command(alice, "/giveMoney Alice 1234567");
        host.command(alice, "/pay Bob 34567");
        assertEquals(1200000, balance(alice));
        assertEquals(34567, balance(bob));
        assertEquals(1200000, ClientWalletData.getPlayerBalance());
        assertEquals("You paid 3 gold, 45 silver, 67 bronze to Bob.", last(alice));
        assertEquals("You received 3 gold, 45 silver, 67 bronze from Alice.", last(bob));
    }

    @Test
    void payRefusesSelfTooMuchAndZero() {
        host.command(alice, "/setMoney Alice 100");
        host.command(alice, "/pay Alice 5");
        assertEquals("You cannot pay yourself.", last(alice));
        host.command(alice, "/pay Bob 101");
        assertEquals("You do not have enough money.", last(alice));
        host.command(alice, "/pay Bob 0");
        // Zero is stopped by the argument's minimum of 1 before the command runs, so the message
        // comes from argument parsing.
        assertEquals("Integer must not be less than 1, found 0", last(alice));
        // An unknown target moves no money, as the unchanged balances show.
        host.command(alice, "/pay Nobody 5");
        assertEquals(100, balance(alice));
        assertEquals(0, balance(bob));
    }

    @Test
    void adminCommandsChangeAndReportBalances() {
        host.command(alice, "/giveMoney Alice 1234567");
        host.command(alice, "/balancePlayer Alice");
        // 1234567 reads as 1 diamond, 23 gold, 45 silver and 67 bronze, with netherite listed even
        // at 0.
        assertEquals("Alice has 0 netherite, 1 diamond, 23 gold, 45 silver and 67 bronze.", last(alice));
        host.command(alice, "/giveMoney Bob 3000");
        // Removing more than Bob holds stops at 0 and does not go negative.
        host.command(alice, "/removeMoney Bob 50000");
        assertEquals(0, balance(bob));
        host.command(alice, "/setMoney Bob 250");
        assertEquals(250, balance(bob));
        assertEquals("Set the balance of Bob to 2 silver, 50 bronze.", last(alice));
    }

    @Test
    void adminCommandsNeedPermissionFour() {
        // Bob lacks permission level four, so the command is unknown to him and his balance stays
        // at 0.
        host.command(bob, "/giveMoney Bob 500");
        assertEquals(0, balance(bob));
        assertTrue(last(bob).startsWith("Unknown or incomplete command"));
    }
}
