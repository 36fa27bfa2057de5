/*
 * Client screen for the shop menu. It draws the shop background and a side panel showing the
 * menu's coin total split into five units. It adds three tab buttons on the left edge and a
 * withdraw button on the panel. When the hovered slot has a price, its tooltip gets that price.
 * Tab state lives in public static flags that the storage screen also reads and writes, so it
 * carries over between the two screens. Hopper and withdraw actions go to the server as packets,
 * and each button then rebuilds the widgets.
 */
package net.obnorio.kraftcommerce.container.custom;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.obnorio.kraftcommerce.blockTile.custom.ShopBE;
import net.obnorio.kraftcommerce.network.KCMessages;
import net.obnorio.kraftcommerce.network.server.ServerboundToggleHopperPacket;
import net.obnorio.kraftcommerce.network.server.ServerboundWithdrawCoinsPacket;
import net.obnorio.kraftcommerce.utils.KCEconomy;
import net.obnorio.kraftcommerce.utils.slots.ShopSlotStorage;

public class ShopScreen extends AbstractContainerScreen<ShopMenu> {
    private static final ResourceLocation GUI = new ResourceLocation("kraftcommerce", "textures/gui/shop_gui.png");
    private static final ResourceLocation ASSETS = new ResourceLocation("kraftcommerce", "textures/gui/shop_assets.png");
    /**
     * Static, so the selected tab is shared with ShopStorageScreen and kept across screen
     * instances until changed. Wherever isMain or isEditMode is written, both are written
     * together.
     */
    public static boolean isMain = true;
    public static boolean isEditMode = false;
    public static boolean isIO = false;

    private ImageButton mainBtn, editBtn, ioBtn, withdrawBtn;

    public ShopScreen(ShopMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // The background is 176 by 176 pixels, and the inventory label is drawn 82 pixels below
        // its top.
        this.f_97726_ = 176;
        this.f_97727_ = 176;
        this.f_97731_ = 82;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Init also runs on every rebuild, so existing widgets are cleared first; without this,
        // each button click that rebuilds would add another copy of every button.
        this.m_169413_();

        // Top-left corner of the centered background. The tabs sit 21 pixels to its left, and the
        // withdraw button sits 185 pixels to its right, outside the 176-pixel background on the
        // side panel drawn in the background pass.
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        // Centers the title: with a 176-pixel background and a title 60 pixels wide, the label
        // starts at (176 - 60) / 2 = 58.
        this.f_97728_ = (this.f_97726_ - this.f_96547_.m_92852_(this.f_96539_)) / 2;

        // Main tab: selecting it clears edit mode and rebuilds the widgets so every tab redraws
        // with the new flags.
        this.mainBtn = new ImageButton(x - 21, y + 8, 20, 22, 0, 0, 23, ASSETS, (b) -> {
            isMain = true; isEditMode = false; this.m_232761_();
        }) {
            @Override
            public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
                // Texture row 23 is the highlighted tab and row 0 the plain one; hovering forces
                // the highlight even when the tab is not selected. The u offset (0, 21 or 42)
                // picks which tab icon is drawn.
                int v = isMain ? 23 : 0;
                if (this.m_198029_()) v = 23;
                guiGraphics.m_280218_(ASSETS, this.m_252754_(), this.m_252907_(), 0, v, 20, 22);
            }
        };

        this.editBtn = new ImageButton(x - 21, y + 31, 20, 22, 21, 0, 23, ASSETS, (b) -> {
            isMain = false; isEditMode = true; this.m_232761_();
        }) {
            @Override
            public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
                int v = isEditMode ? 23 : 0;
                if (this.m_198029_()) v = 23;
                guiGraphics.m_280218_(ASSETS, this.m_252754_(), this.m_252907_(), 21, v, 20, 22);
            }
        };

        this.ioBtn = new ImageButton(x - 21, y + 54, 20, 22, 42, 0, 23, ASSETS, (b) -> {
            // The next hopper state comes from the client's copy of the block entity and is sent
            // to the server. The client copy is not changed here, so the icon flips only once the
            // block entity reports the new state.
            ShopBE be = this.m_6262_().getBlockEntity();
            boolean nextState = !be.isAcceptingHopper();

            KCMessages.sendToServer(new ServerboundToggleHopperPacket(be.m_58899_(), nextState));
            this.m_232761_();
        }) {
            @Override
            public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
                // Reads the hopper state every frame instead of caching it, so the icon follows
                // updates to the block entity. While the button is active, accepting uses row 23
                // and refusing uses row 0; while inactive, the rows swap.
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

                    // The tooltip is drawn from inside the button's own render call, using the
                    // outer screen's font.
                    guiGraphics.m_280557_(ShopScreen.this.f_96547_, tooltip, mouseX, mouseY);
                }
            }
        };

        // Sends only the shop position. The coin total on the panel is read from the menu, so the
        // panel shows a change only when the menu's value changes.
        this.withdrawBtn = new ImageButton(x + 185, y + 76, 30, 10, 0, 46, 11, ASSETS, (b) -> {
            KCMessages.sendToServer(new ServerboundWithdrawCoinsPacket(this.f_97732_.getBlockEntity().m_58899_()));
            this.m_232761_();
        });

        this.m_142416_(mainBtn);
        this.m_142416_(editBtn);
        this.m_142416_(ioBtn);
        this.m_142416_(withdrawBtn);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;

        guiGraphics.m_280218_(GUI, x, y, 0, 0, this.f_97726_, this.f_97727_);
        guiGraphics.m_280218_(ASSETS, x + 177, y + 8, 117, 0, 46, 83);

        // Splits the coin total largest unit first: each step takes the quotient for one unit and
        // passes the remainder down, and b keeps the last remainder. So n*NETHERITE + d*DIAMOND +
        // g*GOLD + s*SILVER + b always equals the total.
        int coins = this.f_97732_.getCoins();

        int n = coins / KCEconomy.NETHERITE_VALUE;
        int r = coins % KCEconomy.NETHERITE_VALUE;
        int d = r / KCEconomy.DIAMOND_VALUE;
        r %= KCEconomy.DIAMOND_VALUE;
        int g = r / KCEconomy.GOLD_VALUE;
        r %= KCEconomy.GOLD_VALUE;
        int s = r / KCEconomy.SILVER_VALUE;
        int b = r % KCEconomy.SILVER_VALUE;

        // One line per unit, 13 pixels apart, each in its unit's color. Zero counts are still
        // drawn here, unlike in the price tooltip.
        guiGraphics.m_280488_(this.f_96547_, n + "n", x + 194, y + 13, 0x404040);
        guiGraphics.m_280488_(this.f_96547_, d + "d", x + 194, y + 26, 0x55FFFF);
        guiGraphics.m_280488_(this.f_96547_, g + "g", x + 194, y + 39, 0xE9B116);
        guiGraphics.m_280488_(this.f_96547_, s + "s", x + 194, y + 52, 0xD8D8D8);
        guiGraphics.m_280488_(this.f_96547_, b + "b", x + 194, y + 65, 0xC5764D);
    }

    @Override
    protected void m_280072_(GuiGraphics guiGraphics, int x, int y) {
        // Custom tooltip showing the price of the hovered slot
        if (this.f_97734_ != null && this.f_97734_.m_6657_()) {
            ShopBE be = this.f_97732_.getBlockEntity();
            // Price data is looked up by the hovered slot's index within the menu. A null result
            // or a price of zero falls back to the normal item tooltip.
            ShopSlotStorage slotData = be.getSlotData(this.f_97734_.f_40219_);

            if (slotData != null && slotData.getPrice() > 0) {
                // Starts from the item's usual tooltip lines, copied into a mutable list so the
                // price lines can be appended.
                List<Component> tooltip = new ArrayList<>(this.m_280553_(this.f_97734_.m_7993_()));

                int price = slotData.getPrice();
                int n = price / KCEconomy.NETHERITE_VALUE;
                int r = price % KCEconomy.NETHERITE_VALUE;
                int d = r / KCEconomy.DIAMOND_VALUE;
                r %= KCEconomy.DIAMOND_VALUE;
                int g = r / KCEconomy.GOLD_VALUE;
                r %= KCEconomy.GOLD_VALUE;
                int s = r / KCEconomy.SILVER_VALUE;
                int b = r % KCEconomy.SILVER_VALUE;

                // Only units with a nonzero count get a line, whereas the coin panel always shows
                // all five.
                if (n > 0) {
                    tooltip.add(Component.m_237113_(n + " n").m_130938_(st -> st.m_131148_(TextColor.m_131266_(0x404040))));
                }
                if (d > 0) {
                    tooltip.add(Component.m_237113_(d + " d").m_130938_(st -> st.m_131148_(TextColor.m_131266_(0x55FFFF))));
                }
                if (g > 0) {
                    tooltip.add(Component.m_237113_(g + " g").m_130938_(st -> st.m_131148_(TextColor.m_131266_(0xE9B116))));
                }
                if (s > 0) {
                    tooltip.add(Component.m_237113_(s + " s").m_130938_(st -> st.m_131148_(TextColor.m_131266_(0xD8D8D8))));
                }
                if (b > 0) {
                    tooltip.add(Component.m_237113_(b + " b").m_130938_(st -> st.m_131148_(TextColor.m_131266_(0xC5764D))));
                }

                guiGraphics.m_280666_(this.f_96547_, tooltip, x, y);
                // Returning here skips the default tooltip, which would otherwise be drawn on top
                // of the price tooltip.
                return;
            }
        }

        super.m_280072_(guiGraphics, x, y);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        // Dims the world first, then draws the background, slots and widgets, and the tooltips
        // last so they sit above everything.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, delta);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // 256 is the Escape key code, and the inventory key binding is checked too. In edit mode,
        // either key leaves edit mode and consumes the key, so the screen stays open; otherwise
        // the default handling closes it.
        if (keyCode == 256 || this.f_96541_.f_91066_.f_92092_.m_90832_(keyCode, scanCode)) {
            if (isEditMode) {
                isMain = true;
                isEditMode = false;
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
}
