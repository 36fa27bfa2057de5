/*
 * Lets a shop owner move every coin the shop has collected into their wallet. Only the position is
 * sent. The server handler checks the shop and its owner, adds the whole count to the wallet
 * capability, syncs the new balance to that player, and then empties the shop.
 */
package net.obnorio.kraftcommerce.network.server;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;
import net.obnorio.kraftcommerce.blockTile.custom.ShopBE;
import net.obnorio.kraftcommerce.capability.PlayerWallet;
import net.obnorio.kraftcommerce.network.KCMessages;
import net.obnorio.kraftcommerce.network.client.ClientboundWalletSyncPacket;

public class ServerboundWithdrawCoinsPacket {
    private final BlockPos pos;

    public ServerboundWithdrawCoinsPacket(BlockPos pos) {
        this.pos = pos;
    }

    public ServerboundWithdrawCoinsPacket(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context ctx = supplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null) return;

            BlockEntity be = player.m_9236_().m_7702_(pos);
            if (be instanceof ShopBE shop && player.m_20148_().equals(shop.getOwnerUUID())) {
                int totalCoins = shop.getCoins();
                // A shop holding zero or fewer coins ends the request before the wallet is
                // touched.
                if (totalCoins <= 0) return;

                // Without a wallet capability this callback never runs, and the shop keeps its
                // coins. Example: shop 250, wallet 1000, so the client gets 1250 and the shop is
                // set to 0.
                player.getCapability(PlayerWallet.Provider.WALLET_CAP).ifPresent(wallet -> {
                    wallet.addBalance(totalCoins);
                    KCMessages.sendToClient(new ClientboundWalletSyncPacket(wallet.getBalance()), player);
                    // Cleared only after the credit and sync, inside the same callback.
                    shop.setCoins(0);
                });
            }
        });
        return true;
    }
}
