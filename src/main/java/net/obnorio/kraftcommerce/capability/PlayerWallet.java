/*
 * Stores each player's coin balance as a Forge capability attached to every player, saved as NBT
 * under one key. The Events class registers the capability, attaches a Provider to each player,
 * and copies the balance to the new player entity on clone. On a death clone it also takes a
 * configured percentage away, sending a message in singleplayer or dropping that amount as a money
 * bag elsewhere. Logins, respawns and dimension changes each send the current balance to the
 * client.
 */
package net.obnorio.kraftcommerce.capability;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.obnorio.kraftcommerce.config.KCServerConfig;
import net.obnorio.kraftcommerce.item.KCItems;
import net.obnorio.kraftcommerce.network.KCMessages;
import net.obnorio.kraftcommerce.network.client.ClientboundWalletSyncPacket;
import net.obnorio.kraftcommerce.utils.KCEconomy;

public class PlayerWallet {

    private int balance = 0;

    public int getBalance() { return balance; }

    /**
     * setBalance and addBalance clamp the result at 0, so adding -50 to a balance of 30 gives 0;
     * copyFrom and loadNBTData do not clamp.
     */
    public void setBalance(int balance) { this.balance = Math.max(0, balance); }

    public void addBalance(int amount) { this.balance = Math.max(0, this.balance + amount); }

    public void copyFrom(PlayerWallet source) { this.balance = source.balance; }

    public void saveNBTData(CompoundTag nbt) { nbt.m_128405_("balance", balance); }

    /**
     * A missing key reads as 0 through m_128451_.
     */
    public void loadNBTData(CompoundTag nbt) { balance = nbt.m_128451_("balance"); }

    /**
     * Each provider owns one wallet, and its LazyOptional always hands back that same instance for
     * WALLET_CAP and empty for any other capability.
     */
    public static class Provider implements ICapabilityProvider, INBTSerializable<CompoundTag> {
        public static final Capability<PlayerWallet> WALLET_CAP = CapabilityManager.get(new CapabilityToken<>() {});

        private final PlayerWallet wallet = new PlayerWallet();
        private final LazyOptional<PlayerWallet> optional = LazyOptional.of(() -> wallet);

        @Override public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
            return cap == WALLET_CAP ? optional.cast() : LazyOptional.empty();
        }

        @Override public CompoundTag serializeNBT() {
            CompoundTag nbt = new CompoundTag();
            wallet.saveNBTData(nbt);
            return nbt;
        }

        @Override public void deserializeNBT(CompoundTag nbt) {
            wallet.loadNBTData(nbt);
        }
    }

    @Mod.EventBusSubscriber(modid = "kraftcommerce")
    public static class Events {
        @SubscribeEvent
        public static void onRegisterCapabilities(RegisterCapabilitiesEvent event) {
            event.register(PlayerWallet.class);
        }

        @SubscribeEvent
        public static void onAttachCapabilitiesPlayer(AttachCapabilitiesEvent<Entity> event) {
            // Only players get a wallet, and an entity that already has one is skipped so the same
            // key is not added twice.
            if (event.getObject() instanceof Player && !event.getObject().getCapability(Provider.WALLET_CAP).isPresent()) {
                event.addCapability(new ResourceLocation("kraftcommerce", "wallet"), new Provider());
            }
        }

        @SubscribeEvent
        public static void onPlayerCloned(PlayerEvent.Clone event) {
            Player original = event.getOriginal();
            // The old player's capabilities are revived so they can be read here, and invalidated
            // again once the copy is done.
            original.reviveCaps();
            original.getCapability(Provider.WALLET_CAP).ifPresent(oldStore -> {
                event.getEntity().getCapability(Provider.WALLET_CAP).ifPresent(newStore -> {
                    newStore.copyFrom(oldStore);

                    // The balance has already been copied, so the penalty is applied to the new
                    // player's wallet.
                    if (event.isWasDeath()) {
                        Player newPlayer = event.getEntity();
                        Level level = newPlayer.m_9236_();
                        int currentBalance = newStore.getBalance();
                        int percentage = KCServerConfig.DEATH_PENALTY_PERCENTAGE.get();

                        if (currentBalance > 0 && percentage > 0) {
                            // The loss is floored, raised to at least 1 and capped at the balance:
                            // 250 at 10 percent loses 25, 5 at 10 percent loses 1, and 100 at 150
                            // percent loses 100.
                            int penaltyAmount = (int) Math.floor(currentBalance * (percentage / 100.0));

                            int finalLoss = Math.max(1, penaltyAmount);
                            finalLoss = Math.min(currentBalance, finalLoss);

                            newStore.setBalance(currentBalance - finalLoss);

                            // The balance is lowered before this check, so the message or drop
                            // happens only when m_5776_ is false.
                            if (!level.m_5776_()) {
                                boolean isSingleplayer = level.m_7654_().m_129792_();

                                if (isSingleplayer) {
                                    newPlayer.m_5661_(Component.m_237110_("message.kraftcommerce.death_penalty.lost", KCEconomy.formatCurrency(finalLoss))
                                            .m_130940_(ChatFormatting.RED), true);
                                } else {
                                    // The lost coins are stored in the bag's tag under "Coins" and
                                    // dropped at the new player's position, so someone can pick
                                    // them up.
                                    ItemStack moneyBag = new ItemStack(KCItems.MONEY_BAG.get());
                                    moneyBag.m_41784_().m_128405_("Coins", finalLoss);

                                    ItemEntity itemEntity = new ItemEntity(level, newPlayer.m_20185_(), newPlayer.m_20186_(), newPlayer.m_20189_(), moneyBag);
                                    level.m_7967_(itemEntity);

                                    newPlayer.m_5661_(Component.m_237110_("message.kraftcommerce.death_penalty.drop", KCEconomy.formatCurrency(finalLoss))
                                            .m_130940_(ChatFormatting.YELLOW), true);
                                }
                            }
                        }
                    }
                });
            });
            original.invalidateCaps();
        }

        @SubscribeEvent
        public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
            // Each of these three handlers sends the same sync packet, so the client's copy of the
            // balance is refreshed whenever a new player entity or dimension appears.
            if (event.getEntity() instanceof ServerPlayer player) {
                player.getCapability(Provider.WALLET_CAP).ifPresent(wallet ->
                        KCMessages.sendToClient(new ClientboundWalletSyncPacket(wallet.getBalance()), player)
                );
            }
        }

        @SubscribeEvent
        public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
            if (event.getEntity() instanceof ServerPlayer player) {
                player.getCapability(Provider.WALLET_CAP).ifPresent(wallet ->
                        KCMessages.sendToClient(new ClientboundWalletSyncPacket(wallet.getBalance()), player)
                );
            }
        }

        @SubscribeEvent
        public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
            if (event.getEntity() instanceof ServerPlayer player) {
                player.getCapability(Provider.WALLET_CAP).ifPresent(wallet ->
                        KCMessages.sendToClient(new ClientboundWalletSyncPacket(wallet.getBalance()), player)
                );
            }
        }
    }
}
