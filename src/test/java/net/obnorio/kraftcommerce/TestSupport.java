package net.obnorio.kraftcommerce;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.obnorio.kraftcommerce.capability.PlayerWallet;

// Reads of a player's state shared by the tests.
public class TestSupport {
    public static PlayerWallet wallet(ServerPlayer player) {
        return player.getCapability(PlayerWallet.Provider.WALLET_CAP).resolve().get();
    }

    public static int balance(ServerPlayer player) {
        return wallet(player).getBalance();
    }

    // The text of the last message the player received.
    public static String last(ServerPlayer player) {
        return player.messages.get(player.messages.size() - 1).getString();
    }

    public static SimpleChannel channel() {
        return NetworkRegistry.channel("kraftcommerce:messages");
    }
}
