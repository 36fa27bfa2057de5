/*
 * Client screen for a single shop slot's storage menu. It repeats ShopScreen's three left-edge
 * tabs and shares its static tab flags. While edit mode is on, it adds a price field with confirm
 * and reset buttons, plus their backdrop. The main tab, and Escape while in edit mode, send the
 * open-shop packet with the shop position. Price changes are sent with the shop position and slot
 * index, and hopper toggles with the position and next state. Scrolling over the ghost slot sends
 * a count-change request to the server instead of changing the slot locally.
 */
package net.obnorio.kraftcommerce.container.custom;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.obnorio.kraftcommerce.blockTile.custom.ShopBE;
import net.obnorio.kraftcommerce.network.KCMessages;
import net.obnorio.kraftcommerce.network.server.ScrollGhostSlotPacket;
import net.obnorio.kraftcommerce.network.server.ServerboundOpenShopPacket;
import net.obnorio.kraftcommerce.network.server.ServerboundToggleHopperPacket;
import net.obnorio.kraftcommerce.network.server.ServerboundUpdatePricePacket;
import net.obnorio.kraftcommerce.utils.slots.ShopSlotStorage;

public class ShopStorageScreen extends AbstractContainerScreen<ShopStorageMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("kraftcommerce", "textures/gui/shop_gui.png");
    private static final ResourceLocation ASSETS = new ResourceLocation("kraftcommerce", "textures/gui/shop_assets.png");

    private ImageButton mainBtn, editBtn, ioBtn;
    private EditBox priceInput;
    private ImageButton confirmPriceBtn, cancelPriceBtn;

    public ShopStorageScreen(ShopStorageMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // Same 176-by-176 background size and label position as ShopScreen, since both draw the
        // same background texture.
        this.f_97726_ = 176;
        this.f_97727_ = 176;
        this.f_97731_ = 82;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Cleared first because the buttons rebuild the screen, which runs this again.
        this.m_169413_();

        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        this.f_97728_ = (this.f_97726_ - this.f_96547_.m_92852_(this.f_96539_)) / 2;

        // Main tab: resets the shared flags, sends the open-shop packet with the shop position,
        // and rebuilds so the tabs redraw.
        this.mainBtn = new ImageButton(x - 21, y + 8, 20, 22, 0, 0, 23, ASSETS, (b) -> {
            ShopScreen.isMain = true;
            ShopScreen.isEditMode = false;
            KCMessages.sendToServer(new ServerboundOpenShopPacket(this.f_97732_.getBlockEntity().m_58899_()));
            this.m_232761_();
        }) {
            @Override
            public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
                // The highlight comes from ShopScreen's static flags, so the selected tab matches
                // across both screens; hovering always highlights.
                int v = ShopScreen.isMain ? 23 : 0;
                if (this.m_198029_()) {
                    v = 23;
                }
                guiGraphics.m_280218_(ASSETS, this.m_252754_(), this.m_252907_(), 0, v, 20, 22);
            }
        };

        // Entering edit mode needs the rebuild, because the price widgets are created in init only
        // when isEditMode is already true.
        this.editBtn = new ImageButton(x - 21, y + 31, 20, 22, 21, 0, 23, ASSETS, (b) -> {
            ShopScreen.isMain = false;
            ShopScreen.isEditMode = true;
            this.m_232761_();
        }) {
            @Override
            public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
                int v = ShopScreen.isEditMode ? 23 : 0;
                if (this.m_198029_()) {
                    v = 23;
                }
                guiGraphics.m_280218_(ASSETS, this.m_252754_(), this.m_252907_(), 21, v, 20, 22);
            }
        };
        this.ioBtn = new ImageButton(x - 21, y + 54, 20, 22, 42, 0, 23, ASSETS, (b) -> {
            // Also flips the shared isIO flag. The packet's state is derived from the block
            // entity's current hopper setting, independently of isIO.
            ShopScreen.isIO = !ShopScreen.isIO;

            ShopBE be = this.f_97732_.getBlockEntity();
            boolean nextState = !be.isAcceptingHopper();

            KCMessages.sendToServer(new ServerboundToggleHopperPacket(
                    this.f_97732_.getBlockEntity().m_58899_(),
                    nextState
            ));
            this.m_232761_();
        }) {
            @Override
            public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
                // Same icon rule as ShopScreen: while active, row 23 means accepting and row 0
                // refusing; while inactive, the rows swap.
                boolean isAccepting = f_97732_.getBlockEntity().isAcceptingHopper();

                int v;
                if (isAccepting) {
                    v = this.m_142518_() ? 23 : 0;
                } else {
                    v = this.m_142518_() ? 0 : 23;
                }
                guiGraphics.m_280218_(ASSETS, this.m_252754_(), this.m_252907_(), 42, v, 20, 22);

                if (this.m_198029_()) {
                    Component tooltip = isAccepting ?
                            Component.m_237115_("tooltip.kraftcommerce.hopper.on") :
                            Component.m_237115_("tooltip.kraftcommerce.hopper.off");

                    guiGraphics.m_280557_(ShopStorageScreen.this.f_96547_, tooltip, mouseX, mouseY);
                }
            }
        };

        this.m_142416_(mainBtn);
        this.m_142416_(editBtn);
        this.m_142416_(ioBtn);

        if (ShopScreen.isEditMode) {
            // The price field is prefilled from the client's copy of this slot's price, so opening
            // edit mode shows the current value.
            this.priceInput = new EditBox(this.f_96547_, x + 199, y + 42, 50, 13, Component.m_237113_(""));

            ShopSlotStorage currentSlotStorage = this.f_97732_.getBlockEntity().getSlotData(this.f_97732_.getSlotIndex());
            if (currentSlotStorage != null) {
                this.priceInput.m_94144_(String.valueOf(currentSlotStorage.getPrice()));
            }

            // Ten characters fit every digit count up to 2147483647, but ten nines still overflow
            // and parse to 0. The field draws no border because a backdrop is blitted behind it.
            this.priceInput.m_94199_(10);
            this.priceInput.m_94182_(false);
            // Added for input only, not as a renderable widget, so the background pass must draw
            // it; without that call, the field would take typing but stay invisible.
            this.m_7787_(this.priceInput);

            this.confirmPriceBtn = new ImageButton(x + 196, y + 57, 19, 19, 63, 0, 20, ASSETS, (b) -> {
                // Confirm parses the field, sends the price for this shop slot, then rebuilds. The
                // rebuild replaces priceInput with a fresh field prefilled from client data that
                // may not have the new price yet, so the parsed value is written into the new
                // field afterwards.
                int parsedPrice = parseSafe(this.priceInput.m_94155_());

                KCMessages.sendToServer(new ServerboundUpdatePricePacket(
                        this.f_97732_.getBlockEntity().m_58899_(),
                        this.f_97732_.getSlotIndex(),
                        parsedPrice
                ));
                this.m_232761_();
                this.priceInput.m_94144_(String.valueOf(parsedPrice));
            });

            this.cancelPriceBtn = new ImageButton(x + 220, y + 57, 19, 19, 83, 0, 20, ASSETS, (b) -> {
                // Reset sends a price of 0. ShopScreen's tooltip adds price lines only for prices
                // above 0, so the slot then shows its plain item tooltip there.
                this.priceInput.m_94144_("0");
                KCMessages.sendToServer(new ServerboundUpdatePricePacket(
                        this.f_97732_.getBlockEntity().m_58899_(),
                        this.f_97732_.getSlotIndex(),
                        0
                ));
                this.m_232761_();
                this.priceInput.m_94144_(String.valueOf(0));
            });

            this.m_142416_(confirmPriceBtn);
            this.m_142416_(cancelPriceBtn);
        }
    }

    private int parseSafe(String value) {
        // Keeps digits only, so "1,250" becomes 1250 and "-5" becomes 5. Empty input gives 0, and
        // a digit string too large for an int throws and also gives 0.
        String cleanValue = value.replaceAll("[^0-9]", "");

        if (cleanValue.isEmpty()) return 0;

        try {
            return Integer.parseInt(cleanValue);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        guiGraphics.m_280218_(TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);

        // Edit mode adds the side panel and the price field backdrop, then draws the field and
        // both buttons on top.
        if (ShopScreen.isEditMode) {
            guiGraphics.m_280218_(ASSETS, x + 177, y + 3, 0, 178, 82, 78);
            guiGraphics.m_280218_(ASSETS, x + 182, y + 37, 164, 0, 72, 19);

            this.priceInput.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
            this.confirmPriceBtn.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
            this.cancelPriceBtn.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, delta);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 || this.f_96541_.f_91066_.f_92092_.m_90832_(keyCode, scanCode)) {
            if (ShopScreen.isEditMode) {
                // In edit mode, Escape or the inventory key sends the open-shop packet and
                // consumes the key instead of closing; the shared flags are not reset here.
                KCMessages.sendToServer(new ServerboundOpenShopPacket(this.f_97732_.getBlockEntity().m_58899_()));
                return true;
            }
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_6913_() {
        // Returning true lets the game pause while this screen is open in singleplayer.
        return true;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // The hit box is the 16-pixel ghost slot at (210, 14) relative to the background, the same
        // spot where the menu places slot 0.
        int slotX = this.f_97735_ + 210;
        int slotY = this.f_97736_ + 14;

        if (mouseX >= slotX && mouseX < slotX + 16 &&
                mouseY >= slotY && mouseY < slotY + 16) {

            // A positive delta (scrolling up) increases the count, and anything else decreases it.
            // The packet carries only the direction, and returning true keeps the scroll from
            // reaching other handlers.
            boolean increase = delta > 0;
            // Envia o pacote ao servidor
            KCMessages.sendToServer(new ScrollGhostSlotPacket(increase));

            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }
}
