/*
 * Adds a coin-withdrawal panel to the player inventory screen, opened by a toggle button, and a
 * hover tooltip that splits the client-side balance into coin counts. Each inventory init runs
 * rebuildPurseWidgets, which removes the widgets it added before and adds the toggle. When
 * isMenuOpen is set, it also adds five rows (a count box with up and down arrows) and a withdraw
 * button. The rows edit the shared coinCounts buffer, and the withdraw button turns it into one
 * ServerboundWithdrawPacket per nonzero row. The render hook repeats the same position formula to
 * hit-test the toggle and to draw the panel backdrop under the row widgets, and closing the
 * inventory clears both the flag and the buffer.
 */
package net.obnorio.kraftcommerce.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.obnorio.kraftcommerce.network.KCMessages;
import net.obnorio.kraftcommerce.network.server.ServerboundWithdrawPacket;
import net.obnorio.kraftcommerce.utils.ClientWalletData;
import net.obnorio.kraftcommerce.utils.KCEconomy;

@Mod.EventBusSubscriber(modid = "kraftcommerce", value = Dist.CLIENT)
public class InventoryPurseOverlay {
    /**
     * One texture atlas for the toggle, arrows, withdraw button and backdrop; every use here
     * passes it with a 256 by 256 size.
     */
    private static final ResourceLocation ASSETS = new ResourceLocation("kraftcommerce", "textures/gui/shop_assets.png");
    /**
     * Read by both the rebuild and the render handlers: it decides whether the row widgets are
     * created and whether the backdrop and subWidgets are drawn.
     */
    public static boolean isMenuOpen = false;

    // Withdrawal buffer for the 5 selectable coin types
    public static final int[] coinCounts = {0, 0, 0, 0, 0}; // N, D, G, S, B

    /**
     * Every widget added while the panel is open, kept so the next rebuild can remove them and the
     * render hook can draw them; the toggle is tracked apart in toggle.
     */
    private static final List<AbstractWidget> subWidgets = new ArrayList<>();
    /**
     * Indexed like coinCounts; the arrow callbacks write to boxes[index], so they rely on this
     * array holding the boxes from the latest rebuild.
     */
    private static final EditBox[] boxes = new EditBox[5];
    private static ImageButton toggle;

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        if (event.getScreen() instanceof InventoryScreen screen) {
            rebuildPurseWidgets(screen, event);
        }
    }

    /**
     * Called on each inventory init and again from the toggle and withdraw callbacks with the same
     * captured event, so it first undoes its own earlier additions or duplicate buttons would pile
     * up.
     */
    private static void rebuildPurseWidgets(InventoryScreen screen, ScreenEvent.Init event) {
        // Cleanup existing tracked widgets
        subWidgets.forEach(event::removeListener);
        subWidgets.clear();
        // The toggle is not in subWidgets, so it is removed on its own; it is null only before the
        // first rebuild.
        if (toggle != null) event.removeListener(toggle);

        // Both offsets are half of the screen's f_96543_ minus 176 and f_96544_ minus 166;
        // onScreenRenderPost repeats this formula, and both must change together or the hover area
        // and backdrop drift from the buttons.
        int leftPos = (screen.f_96543_ - 176) / 2;
        int topPos = (screen.f_96544_ - 166) / 2;

        // 1. MAIN PURSE TOGGLE
        toggle = new ImageButton(leftPos + 158, topPos + 6, 13, 17, 103, 0, 18, ASSETS, 256, 256, (b) -> {
            // Flipping the flag and then rebuilding is what adds or drops the rows; the flag alone
            // changes only what onScreenRenderPost draws.
            isMenuOpen = !isMenuOpen;
            rebuildPurseWidgets(screen, event);
        });
        event.addListener(toggle);


        if (isMenuOpen) {
            // Panel origin: the backdrop sits at guiX + 24 and the boxes at guiX + 42, while the
            // arrows and the withdraw button use leftPos directly, so moving the panel means
            // editing both.
            int guiX = leftPos + 140;
            int guiY = topPos + 22;

            // 2. ROW ELEMENTS INSIDE WITHDRAWAL PANEL
            for (int i = 0; i < 5; i++) {
                final int index = i;
                // Rows are 23 pixels apart from guiY + 8: row 0 at guiY + 8, row 4 at guiY + 100.
                int rowY = guiY + 8 + (i * 23);

                boxes[i] = new EditBox(Minecraft.m_91087_().f_91062_, guiX + 42, rowY + 8, 32, 12, Component.m_237113_(""));
                // Each new box starts from the buffered count, so selections survive hiding and
                // reopening the panel while the inventory stays open.
                boxes[i].m_94144_(String.valueOf(coinCounts[index]));
                boxes[i].m_94186_(false);
                boxes[i].m_94202_(0xFFFFFF);
                event.addListener(boxes[i]);
                subWidgets.add(boxes[i]);

                // Up arrow for the row
                ImageButton btnUp = new ImageButton(leftPos + 217, rowY + 4, 14, 10, 46, 46, 11, ASSETS, 256, 256, (b) -> {
                    // Counts are capped at 99 per row; a click at the cap does nothing.
                    if (coinCounts[index] < 99) {
                        // Screen.m_96638_() switches the step from 1 to 10.
                        int clickAmount = Screen.m_96638_() ? 10 : 1;

                        // A step past 99 is cut short: from 95 a step of 10 gives target 99 and
                        // diff 4, and only those 4 coins are costed.
                        int targetAmount = Math.min(99, coinCounts[index] + clickAmount);
                        int diff = targetAmount - coinCounts[index];

                        int singleCoinValue = getCoinValue(index);
                        int extraCost = singleCoinValue * diff;

                        // The whole buffer is re-summed at coin values on each click, so the total
                        // of all rows plus this step is compared with the client balance; a step
                        // that would exceed it is dropped entirely, not reduced.
                        int currentSelectedCost = 0;
                        for (int c = 0; c < 5; c++) currentSelectedCost += coinCounts[c] * getCoinValue(c);

                        if (currentSelectedCost + extraCost <= ClientWalletData.getPlayerBalance()) {
                            coinCounts[index] = targetAmount;
                            // The box is refreshed only when the count changed.
                            boxes[index].m_94144_(String.valueOf(coinCounts[index]));
                        }
                    }
                });
                event.addListener(btnUp);
                subWidgets.add(btnUp);
                // Down arrow for the row
                ImageButton btnDown = new ImageButton(leftPos + 217, rowY + 15, 14, 10, 31, 46, 11, ASSETS, 256, 256, (b) -> {
                    if (coinCounts[index] > 0) {
                        int amount = Screen.m_96638_() ? 10 : 1;
                        // Clamped at zero: a count of 7 with a step of 10 becomes 0.
                        coinCounts[index] = Math.max(0, coinCounts[index] - amount);
                        boxes[index].m_94144_(String.valueOf(coinCounts[index]));
                    }
                });
                event.addListener(btnDown);
                subWidgets.add(btnDown);
            }
            // WITHDRAW BUTTON
            ImageButton btnWithdraw = new ImageButton(leftPos + 185, topPos + 149, 30, 10, 0, 46, 11, ASSETS, 256, 256, (b) -> {

                // Row indexes 0 to 4 are sent as the coin type, in getCoinValue's order; zero rows
                // send nothing, and each row is cleared right after its packet is sent, so the
                // buffer ends empty.
                for (int i = 0; i < 5; i++) {
                    if (coinCounts[i] > 0) {

                        KCMessages.sendToServer(new ServerboundWithdrawPacket(i, coinCounts[i]));
                        coinCounts[i] = 0;

                    }
                }
                // Closing and rebuilding removes the row widgets straight away, without waiting on
                // any server reply.
                isMenuOpen = false;
                rebuildPurseWidgets(screen, event);
            });
            event.addListener(btnWithdraw);
            subWidgets.add(btnWithdraw);

        }
    }

    /**
     * Maps a row index to its KCEconomy value; any index other than 0 to 3 falls through to the
     * bronze value.
     */
    private static int getCoinValue(int index) {
        return switch (index) {
            case 0 -> KCEconomy.NETHERITE_VALUE;
            case 1 -> KCEconomy.DIAMOND_VALUE;
            case 2 -> KCEconomy.GOLD_VALUE;
            case 3 -> KCEconomy.SILVER_VALUE;
            default -> KCEconomy.BRONZE_VALUE;
        };
    }

    @SubscribeEvent
    public static void onScreenRenderPost(ScreenEvent.Render.Post event) {
        if (event.getScreen() instanceof InventoryScreen screen) {
            GuiGraphics graphics = event.getGuiGraphics();
            int leftPos = (screen.f_96543_ - 176) / 2;
            int topPos = (screen.f_96544_ - 166) / 2;

            // The hover test below uses the toggle's offsets 158,6 and size 13 by 17 from
            // rebuildPurseWidgets, with both edges inclusive.
            int mouseX = event.getMouseX();
            int mouseY = event.getMouseY();

            // Check bounds for the Purse Toggle Button
            if (mouseX >= leftPos + 158 && mouseX <= leftPos + 158 + 13 &&
                    mouseY >= topPos + 6 && mouseY <= topPos + 6 + 17) {

                MutableComponent title = Component.m_237115_("tooltip.kraftcommerce.purse")
                        .m_130940_(ChatFormatting.GOLD);

                List<Component> tooltip = new ArrayList<>();

                // The balance is one bronze count; each step below divides what the previous
                // larger coin left over, so a balance one bronze short of NETHERITE_VALUE shows no
                // netherite line.
                int totalBronze = ClientWalletData.getPlayerBalance();

                int netherite = totalBronze / KCEconomy.NETHERITE_VALUE;
                int rem = totalBronze % KCEconomy.NETHERITE_VALUE;
                int diamond = rem / KCEconomy.DIAMOND_VALUE;
                rem %= KCEconomy.DIAMOND_VALUE;
                int gold = rem / KCEconomy.GOLD_VALUE;
                rem %= KCEconomy.GOLD_VALUE;
                int silver = rem / KCEconomy.SILVER_VALUE;
                int bronze = rem % KCEconomy.SILVER_VALUE;

                tooltip.add(title);

                // A zero balance shows only the title and an empty-purse line; otherwise each coin
                // line appears only for a positive count.
                if (totalBronze == 0) {
                    tooltip.add(Component.m_237115_(
                            "tooltip.kraftcommerce.purse.empty"
                    ));
                } else {
                    if (netherite > 0) {
                        tooltip.add(Component.m_237113_(String.valueOf(netherite))
                                .m_7220_(Component.m_237115_("currency.kraftcommerce.name.netherite")));
                    }
                    if (diamond > 0) {
                        tooltip.add(Component.m_237113_(String.valueOf(diamond))
                                .m_7220_(Component.m_237115_("currency.kraftcommerce.name.diamond")));
                    }
                    if (gold > 0) {
                        tooltip.add(Component.m_237113_(String.valueOf(gold))
                                .m_7220_(Component.m_237115_("currency.kraftcommerce.name.gold")));
                    }
                    if (silver > 0) {
                        tooltip.add(Component.m_237113_(String.valueOf(silver))
                                .m_7220_(Component.m_237115_("currency.kraftcommerce.name.silver")));
                    }
                    if (bronze > 0) {
                        tooltip.add(Component.m_237113_(String.valueOf(bronze))
                                .m_7220_(Component.m_237115_("currency.kraftcommerce.name.bronze")));
                    }
                }

                // Drawn from the post-render hook, after the inventory itself has been drawn.
                graphics.m_280666_(
                        Minecraft.m_91087_().f_91062_,
                        tooltip,
                        mouseX,
                        mouseY
                );
            }

            if (isMenuOpen) {
                // The backdrop is drawn from guiX + 24, the same origin rebuildPurseWidgets uses,
                // and the row widgets are drawn again after it so they stay above it.
                int guiX = leftPos + 140;
                int guiY = topPos + 22;

                // While the panel is open, the toggle's 13 by 17 area is redrawn from ASSETS at
                // 103,18, which is 18 rows below the button's own texture start of 103,0.
                graphics.m_280163_(ASSETS, leftPos + 158, topPos + 6, 103, 18, 13, 17, 256, 256);

                // 1. SUB GUI BACKDROP PANEL
                graphics.m_280163_(ASSETS, guiX + 24, guiY, 83, 114, 72, 142, 256, 256);

                // 2. Render widgets and buttons on top
                subWidgets.forEach(w -> w.m_88315_(graphics, event.getMouseX(), event.getMouseY(), event.getPartialTick()));
            }
        }
    }

    @SubscribeEvent
    public static void onScreenClosing(ScreenEvent.Closing event) {
        if (event.getScreen() instanceof InventoryScreen) {
            // The next inventory init then starts with the panel shut and an empty buffer; any
            // selection not withdrawn is dropped without sending.
            isMenuOpen = false;
            for (int i = 0; i < coinCounts.length; i++) coinCounts[i] = 0;
        }
    }
}
