package net.obnorio.kraftcommerce;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.obnorio.kraftcommerce.block.KCBlocks;
import net.obnorio.kraftcommerce.blockTile.custom.ShopBE;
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

    // A shop placed by the player the way the host places blocks; the player becomes its owner.
    public static ShopBE placeShop(ServerPlayer owner, BlockPos pos) {
        owner.m_9236_().placeBlock(pos, KCBlocks.SHOP.get().m_49966_(), owner, new ItemStack(KCBlocks.SHOP.get()));
        return (ShopBE) owner.m_9236_().m_7702_(pos);
    }

    public static SimpleChannel channel() {
        return NetworkRegistry.channel("kraftcommerce:messages");
    }
}
