/*
 * Converts wallet balance into coin items. The packet carries a coin type (0 netherite, 1 diamond,
 * 2 gold, 3 silver, anything else bronze) and a count. The server prices the request from the
 * KCEconomy values. Only when the wallet covers the cost does it deduct it, hand out the coins and
 * sync the new balance to the client. A request the wallet cannot cover gets no reply.
 */
package net.obnorio.kraftcommerce.network.server;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.obnorio.kraftcommerce.capability.PlayerWallet;
import net.obnorio.kraftcommerce.item.KCItems;
import net.obnorio.kraftcommerce.network.KCMessages;
import net.obnorio.kraftcommerce.network.client.ClientboundWalletSyncPacket;
import net.obnorio.kraftcommerce.utils.KCEconomy;

public class ServerboundWithdrawPacket {
    /**
     * Selects both the coin value and the item in the two switches below; each number must map to
     * the same coin in both.
     */
    private final int coinType; 
    private final int amount;

    public ServerboundWithdrawPacket(int coinType, int amount) {
        this.coinType = coinType;
        this.amount = amount;
    }

    public ServerboundWithdrawPacket(FriendlyByteBuf buf) {
        this.coinType = buf.readInt();
        this.amount = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(coinType);
        buf.writeInt(amount);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context ctx = supplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null) return;

            // Unknown type numbers fall to the default in both switches, so they count as a bronze
            // request.
            int coinValue = switch (coinType) {
                case 0 -> KCEconomy.NETHERITE_VALUE;
                case 1 -> KCEconomy.DIAMOND_VALUE;
                case 2 -> KCEconomy.GOLD_VALUE;
                case 3 -> KCEconomy.SILVER_VALUE;
                default -> KCEconomy.BRONZE_VALUE;
            };
            // computed as long so large amounts cannot wrap around to a small cost
            long totalCost = (long) coinValue * amount;
            // Zero or negative totals, for example amount 0, end the request before any balance or
            // item change.
            if (totalCost <= 0) return;

            // The stack is built with the requested count here, but it is handed out only after
            // the balance check passes.
            ItemStack coinStack = switch (coinType) {
                case 0 -> new ItemStack(KCItems.NETHERITE_COIN.get(), amount);   
                case 1 -> new ItemStack(KCItems.DIAMOND_COIN.get(), amount);     
                case 2 -> new ItemStack(KCItems.GOLD_COIN.get(), amount);        
                case 3 -> new ItemStack(KCItems.SILVER_COIN.get(), amount);      
                default -> new ItemStack(KCItems.BRONZE_COIN.get(), amount);     
            };

            player.getCapability(PlayerWallet.Provider.WALLET_CAP).ifPresent(wallet -> {
                int currentBalance = wallet.getBalance();
                // Since the cost is positive and at most the int balance, casting it back to int
                // for the deduction cannot overflow. Example: balance 500, cost 3 × 100 = 300,
                // leaving 200.
                if (currentBalance >= totalCost) {
                    wallet.addBalance((int) -totalCost);
                    // Coins that don't fit in the inventory (all or only some of them) are dropped
                    // at the player rather than lost; the balance has already been charged either way.
                    player.m_150109_().m_36054_(coinStack);
                    if (!coinStack.m_41619_()) {
                        player.m_36176_(coinStack, false);
                    }
                    KCMessages.sendToClient(new ClientboundWalletSyncPacket(wallet.getBalance()), player);
                }
            });
        });
        ctx.setPacketHandled(true);
        return true;
    }
}
