/*
 * Turns a shop block entity into a temporary trading screen: each of the 27 shop slots that has a
 * display item and a positive price becomes a MerchantOffer, and the offers are shown through an
 * anonymous Merchant and a SafeMerchantMenu. A map from each offer back to its slot index is
 * shared with the Merchant's purchase callback. On each purchase, that callback takes the sold
 * items out of the slot's storage, credits the price to the shop's coins and resends the offer
 * list. The offers must be built before the Merchant is created, and the offers packet is sent
 * only after the menu has been opened.
 */
package net.obnorio.kraftcommerce.container.custom;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundMerchantOffersPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraftforge.items.ItemStackHandler;
import net.obnorio.kraftcommerce.blockTile.custom.ShopBE;
import net.obnorio.kraftcommerce.item.KCItems;
import net.obnorio.kraftcommerce.utils.KCEconomy;
import net.obnorio.kraftcommerce.utils.slots.ShopSlotStorage;

/**
 * Holds only the static entry point; each call builds its own offer list, slot map and Merchant,
 * so nothing is shared between players.
 */
public class KCMerchantGUI {

    public static void openMerchantGui(ServerPlayer player, ShopBE shopBE) {
        MerchantOffers offers = new MerchantOffers();
        // Links each offer to the shop slot it was built from, so the purchase callback knows
        // which storage to empty and which price to credit.
        Map<MerchantOffer, Integer> offerToSlotMap = new HashMap<>();

        // 1. CREAZIONE DEGLI SLOT E CALCOLO STOCK
        for (int i = 0; i < 27; i++) {
            ShopSlotStorage slotData = shopBE.getSlotData(i);

            if (slotData != null) {
                ItemStack displayItem = slotData.getDisplayItem().getStackInSlot(0);
                int rawPrice = slotData.getPrice();

                // Slots whose display item fails the m_41619_ check, or whose price is zero or
                // negative, produce no offer, so offers are not indexed the same way as shop
                // slots.
                if (!displayItem.m_41619_() && rawPrice > 0) {
                    ItemStackHandler storage = slotData.getStorageItems();

                    // Calcolo quanti pezzi del prodotto esattamente nello storage
                    int totalItemsInStorage = 0;
                    // Only storage stacks that match the display item under m_150942_ are counted;
                    // any other item in the slot's storage adds nothing to the stock.
                    for (int s = 0; s < storage.getSlots(); s++) {
                        ItemStack inStorage = storage.getStackInSlot(s);
                        if (!inStorage.m_41619_() && ItemStack.m_150942_(inStorage, displayItem)) {
                            totalItemsInStorage += inStorage.m_41613_();
                        }
                    }

                    // Calcolo quanti "acquisti" (offerte) sono possibili
                    int sellCountRequired = displayItem.m_41613_();
                    // A display count of zero or less is treated as 1, which keeps the division
                    // below from dividing by zero.
                    if (sellCountRequired <= 0) sellCountRequired = 1;

                    // Il numero di volte che posso vendere quella richiesta (es. 100 items / 1 item = 100)
                    // Oppure se l'offerta è venderne 5 ciascuno (es. 100 items / 5 = 20).
                    int stockDisponibile = totalItemsInStorage / sellCountRequired;

                    // --- Conversione Prezzo Intelligente ---
                    // SISTEMA DI VALUTA: 1 Oro (Gold) = 10000 valore.
                    int gold = rawPrice / KCEconomy.GOLD_VALUE;
                    // Example: a price of 12345 gives gold 1 and remainder 2345, so silver is 23
                    // and bronze is 45; silver and bronze each stay between 0 and 99.
                    int remainder = rawPrice % KCEconomy.GOLD_VALUE;
                    int silver = remainder / KCEconomy.SILVER_VALUE;
                    int bronze = remainder % KCEconomy.SILVER_VALUE;

                    ItemStack payment1 = ItemStack.f_41583_;
                    ItemStack payment2 = ItemStack.f_41583_;

                    // Whenever two or more denominations are non-zero, the whole raw price goes
                    // into one MONEY_BAG with a "Coins" tag. For example, 150 gives silver 1 and
                    // bronze 50, so it becomes a bag tagged 150, while 20000 becomes 2 gold coins.
                    if ((gold > 0 && silver > 0) || (silver > 0 && bronze > 0) || (gold > 0 && bronze > 0)) {
                        payment1 = new ItemStack(KCItems.MONEY_BAG.get());
                        payment1.m_41784_().m_128405_("Coins", rawPrice);
                    } else if (gold > 0) {
                        payment1 = new ItemStack(KCItems.GOLD_COIN.get(), gold);
                        if (silver > 0) payment2 = new ItemStack(KCItems.SILVER_COIN.get(), silver);
                        else if (bronze > 0) payment2 = new ItemStack(KCItems.BRONZE_COIN.get(), bronze);
                    } else if (silver > 0) {
                        payment1 = new ItemStack(KCItems.SILVER_COIN.get(), silver);
                        if (bronze > 0) payment2 = new ItemStack(KCItems.BRONZE_COIN.get(), bronze);
                    } else if (bronze > 0) {
                        payment1 = new ItemStack(KCItems.BRONZE_COIN.get(), bronze);
                    }

                    if (!payment1.m_41619_()) {
                        // The product is a copy of the display item with its count forced to the
                        // per-sale amount, so the display stack itself is never changed.
                        ItemStack productToSell = displayItem.m_41777_();
                        productToSell.m_41764_(sellCountRequired);

                        // The stock computed above is the offer's use limit, and it gives no
                        // experience and no price multiplier. With 100 matching items and 5 per
                        // sale, the offer can be used 20 times.
                        MerchantOffer offer = new MerchantOffer(payment1, payment2, productToSell, stockDisponibile, 0, 0.0f);

                        offers.add(offer);
                        offerToSlotMap.put(offer, i);
                    }
                }
            }
        }

        // 2. CREAZIONE DEL MERCANTE VIRTUALE PERSONALIZZATO
        Merchant merchant = new Merchant() {
            // Starts as the list built above and may be replaced through m_6255_; the purchase
            // callback resends whichever list is current.
            private MerchantOffers activeOffers = offers;

            @Override
            public void m_7189_(Player playerIn) {}

            @Override
            public Player m_7962_() { return player; }

            // An offer is used up once its slot's storage holds less than one sale (another buyer or
            // the owner took the goods since the offers were built), so the menu shows no result
            // for it and nothing is sold from an empty storage.
            @Override
            public MerchantOffers m_6616_() {
                offerToSlotMap.forEach((offer, slotIndex) -> {
                    ItemStackHandler storage = shopBE.getSlotData(slotIndex).getStorageItems();
                    int missing = offer.m_45368_().m_41613_();
                    for (int s = 0; s < storage.getSlots() && missing > 0; s++) {
                        if (ItemStack.m_150942_(storage.getStackInSlot(s), offer.m_45368_())) missing -= storage.getStackInSlot(s).m_41613_();
                    }
                    while (missing > 0 && !offer.m_45380_()) offer.m_45374_();
                });
                return activeOffers;
            }

            @Override
            public void m_6255_(MerchantOffers offers) { this.activeOffers = offers; }

            // QUESTO VIENE ESEGUITO QUANDO ACQUISTI LA MERCE!
            @Override
            public void m_6996_(MerchantOffer offer) {
                // The first action on the purchased offer, done before the shop's storage is
                // touched.
                offer.m_45374_();

                // A null lookup means the offer did not come from the map, and the purchase then
                // changes neither storage nor coins.
                Integer slotIndex = offerToSlotMap.get(offer);
                if (slotIndex != null) {
                    ShopSlotStorage slotData = shopBE.getSlotData(slotIndex);
                    if (slotData != null) {
                        ItemStack displayItem = slotData.getDisplayItem().getStackInSlot(0);
                        ItemStackHandler storage = slotData.getStorageItems();

                        // --- PULIZIA STORAGE ---
                        int amountToRemove = displayItem.m_41613_();
                        // Uses the same minimum of 1 as the stock calculation, so each purchase
                        // removes exactly what one offer promised.
                        if (amountToRemove <= 0) amountToRemove = 1; // Sicurezza

                        // Drains matching stacks in slot order until the per-sale amount is gone.
                        // Example: 5 are needed, slot 0 holds 3 and slot 1 holds 10, so 3 come
                        // from slot 0 and 2 from slot 1.
                        for (int s = 0; s < storage.getSlots() && amountToRemove > 0; s++) {
                            ItemStack inStorage = storage.getStackInSlot(s);
                            if (!inStorage.m_41619_() && ItemStack.m_150942_(inStorage, displayItem)) {
                                int currentInSlot = inStorage.m_41613_();
                                if (currentInSlot >= amountToRemove) {
                                    storage.extractItem(s, amountToRemove, false);
                                    amountToRemove = 0;
                                } else {
                                    storage.extractItem(s, currentInSlot, false);
                                    amountToRemove -= currentInSlot;
                                }
                            }
                        }

                        // --- AGGIORNAMENTO COINS DEL NEGOZIO ---
                        int valoreTransazione = slotData.getPrice();
                        // The credit is the slot's raw price read now, not the coin items the
                        // buyer handed over.
                        shopBE.setCoins(shopBE.getCoins() + valoreTransazione);
                        shopBE.m_6596_();

                        // Diciamo a Minecraft di inviare al mondo i dati aggiornati
                        if (shopBE.m_58904_() != null) {
                            shopBE.m_58904_().m_7260_(shopBE.m_58899_(), shopBE.m_58900_(), shopBE.m_58900_(), 3);
                        }

                        // --- AGGIORNAMENTO INTERFACCIA ---
                        if (player.f_36096_ instanceof MerchantMenu merchantMenu) {
                            // Resends the current offers under the open menu's f_38840_, so the
                            // client's stock display follows the purchase.
                            player.f_8906_.m_9829_(new ClientboundMerchantOffersPacket(
                                    merchantMenu.f_38840_,
                                    activeOffers, 0, 0, false, false
                            ));
                        }
                    }
                }
            }

            // The remaining overrides return fixed values: no experience is kept, and both boolean
            // queries answer false.
            @Override public void m_7713_(ItemStack stack) {}
            @Override public int m_7809_() { return 0; }
            @Override public void m_6621_(int xp) {}
            @Override public boolean m_7826_() { return false; }
            @Override
            public SoundEvent m_7596_() {
                return SoundEvents.f_12509_;
            }
            @Override public boolean m_183595_() { return false; }
        };

        // 3. APERTURA DELL'INVENTARIO MERCANTE
        player.m_5893_(new SimpleMenuProvider(
                (id, playerInv, p) -> new SafeMerchantMenu(id, playerInv, merchant),
                Component.m_237110_("container.kraftcommerce.shop.owner", shopBE.getOwnerName())
        ));

        // Sent only after the open call and only when the player's current menu is a MerchantMenu,
        // because the packet needs that menu's f_38840_.
        if (player.f_36096_ instanceof MerchantMenu merchantMenu) {
            player.f_8906_.m_9829_(new ClientboundMerchantOffersPacket(
                    merchantMenu.f_38840_,
                    offers,
                    0, 0,
                    false,
                    false
            ));
        }
    }
}
