// Stand-in for Minecraft's ClientboundMerchantOffersPacket (not the real class): the offers of an open
// merchant menu, sent to the client.
package net.minecraft.network.protocol.game;

import net.minecraft.world.item.trading.MerchantOffers;

public class ClientboundMerchantOffersPacket implements net.minecraft.network.protocol.Packet<ClientGamePacketListener> {
    private final int containerId;
    private final MerchantOffers offers;

    public ClientboundMerchantOffersPacket(int containerId, MerchantOffers offers, int villagerLevel, int villagerXp, boolean showProgress, boolean canRestock) {
        this.containerId = containerId;
        this.offers = offers;
    }

    public int getContainerId() { return containerId; }

    public MerchantOffers getOffers() { return offers; }

    @Override
    public void m_5797_(ClientGamePacketListener listener) { listener.handleMerchantOffers(this); }
}
