/*
 * Client screen for the player trade menu: it draws the trade background, the side panel and two
 * status icons, and adds confirm and cancel buttons. Each button sends a
 * ServerboundTradeActionPacket carrying true or false. Each side's status is an int that is -1
 * while waiting, 0 when rejected and 1 when accepted. updateTradeStates applies the values the
 * server reports and clears the buttons again.
 */
package net.obnorio.kraftcommerce.container.custom;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.obnorio.kraftcommerce.network.KCMessages;
import net.obnorio.kraftcommerce.network.server.ServerboundTradeActionPacket;

public class PlayerTradeScreen extends AbstractContainerScreen<PlayerTradeMenu> {
    private static final ResourceLocation GUI = new ResourceLocation("kraftcommerce", "textures/gui/trade_gui.png");
    private static final ResourceLocation ASSETS = new ResourceLocation("kraftcommerce", "textures/gui/shop_assets.png");

    private ImageButton confirmPlayerBtn;
    private ImageButton cancelPlayerBtn;

    /**
     * Set straight away by this client's own button click, then overwritten by later calls to
     * updateTradeStates.
     */
    private int playerTradeState = -1;
    private int targetTradeState = -1;

    public PlayerTradeScreen(PlayerTradeMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.f_97726_ = 176;
        this.f_97727_ = 206;
        this.f_97731_ = 112;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        // Bottone verde di CONFERMA
        this.confirmPlayerBtn = new ImageButton(x + 192, y + 160, 19, 19, 63, 0, 20, ASSETS, button -> {
            // The local icon changes before the server replies, so the player sees their choice at
            // once.
            this.playerTradeState = 1; // Feedback visivo: Io sono approvato!
            KCMessages.sendToServer(new ServerboundTradeActionPacket(true));
            this.m_232761_(); // Sparisce al momento del contatto!
        });

        // Bottone rosso CANCELLA
        this.cancelPlayerBtn = new ImageButton(x + 212, y + 160, 19, 19, 83, 0, 20, ASSETS, button -> {
            this.playerTradeState = 0; // Feedback visivo: Io sono rifiutato!
            KCMessages.sendToServer(new ServerboundTradeActionPacket(false));
            this.m_232761_(); // Sparisce al momento del contatto!
        });

        this.m_142416_(confirmPlayerBtn);
        this.m_142416_(cancelPlayerBtn);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        guiGraphics.m_280218_(GUI, x, y, 0, 0, this.f_97726_, this.f_97727_);
        // Draws a 69x162 panel from ASSETS starting at x + 177, to the right of the 176-wide
        // background, behind the two trade grids.
        guiGraphics.m_280218_(ASSETS, x + 177, y + 22, 187, 94, 69, 162);

        // Lo Status del player remoto
        if (this.targetTradeState == 1) {
            guiGraphics.m_280218_(ASSETS, x + 206, y + 87, 64, 40, 11, 7); // Ok
        } else if (this.targetTradeState == 0) {
            guiGraphics.m_280218_(ASSETS, x + 206, y + 87, 76, 40, 11, 7); // X
        } else {
            guiGraphics.m_280218_(ASSETS, x + 206, y + 87, 64, 48, 11, 7); // In Attesa
        }

        // Lo Status della tua Selezione
        if (this.playerTradeState == 1) {
            guiGraphics.m_280218_(ASSETS, x + 205, y + 91, 88, 40, 11, 7); // Ok
        } else if (this.playerTradeState == 0) {
            guiGraphics.m_280218_(ASSETS, x + 205, y + 91, 100, 40, 11, 7); // X
        } else {
            guiGraphics.m_280218_(ASSETS, x + 205, y + 91, 76, 48, 11, 7); // In attesa
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        // m_280273_ is drawn first and m_280072_ last, so the container sits above the first layer
        // and the m_280072_ output sits on top of everything.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, delta);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    public void updateTradeStates(boolean localAccepted, boolean remoteAccepted, boolean localChosen, boolean remoteChosen) {
        // An unchosen side is always -1, whatever its accepted flag. For example, chosen true and
        // accepted false gives 0.
        this.playerTradeState = localChosen ? (localAccepted ? 1 : 0) : -1;
        this.targetTradeState = remoteChosen ? (remoteAccepted ? 1 : 0) : -1;

        // I bottoni scompaiono a ogni aggiornamento di stato
        this.m_232761_();
    }

}
