// Stand-in for Minecraft's AbstractContainerScreen (not the real class): a screen over the client's open menu.
// Slot clicks run the client menu's m_150399_, then the server twin's menu of the same id, then broadcast.
package net.minecraft.client.gui.screens.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Centres its panel on init and records the slot under the mouse while drawing; unlike Minecraft,
 * it draws no player-inventory label, its tooltip lists only the item name and the item's own
 * hover text, and the hotbar and drop keys do nothing here.
 */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T f_97732_;
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97728_ = 8;
    protected int f_97729_ = 6;
    protected int f_97731_;
    protected int f_97735_;
    protected int f_97736_;
    protected Slot f_97734_;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.f_97731_ = f_97727_ - 94;
    }

    public T m_6262_() {
        return f_97732_;
    }

    public int getGuiLeft() {
        return f_97735_;
    }

    public int getGuiTop() {
        return f_97736_;
    }

    public int getXSize() {
        return f_97726_;
    }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    // Background, widgets, title, then the items in the menu's slots (the slot under the mouse becomes f_97734_)
    // and the carried stack.
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280614_(f_96547_, f_96539_, f_97735_ + f_97728_, f_97736_ + f_97729_, 0x404040, false);
        f_97734_ = null;
        for (Slot slot : f_97732_.f_38839_) {
            int x = f_97735_ + slot.f_40220_, y = f_97736_ + slot.f_40221_;
            if (slot.m_6657_()) graphics.m_280203_(slot.m_7993_(), x, y);
            if (mouseX >= x - 1 && mouseX < x + 17 && mouseY >= y - 1 && mouseY < y + 17) f_97734_ = slot;
        }
        if (!f_97732_.m_142621_().m_41619_()) graphics.m_280203_(f_97732_.m_142621_(), mouseX, mouseY);
    }

    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
        if (f_97732_.m_142621_().m_41619_() && f_97734_ != null && f_97734_.m_6657_()) {
            graphics.m_280666_(f_96547_, m_280553_(f_97734_.m_7993_()), mouseX, mouseY);
        }
    }

    protected List<Component> m_280553_(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        lines.add(stack.m_41786_());
        stack.m_41720_().m_7373_(stack, f_96541_.f_91073_, lines, null);
        return lines;
    }

    // A click on a slot of the menu (button 0 left, 1 right), as the client sends it to the server.
    public void clickSlot(int slotId, int button, ClickType type) {
        f_97732_.m_150399_(slotId, button, type, f_96541_.f_91074_);
        ServerPlayer twin = f_96541_.twin();
        if (twin != null && twin.f_36096_.f_38840_ == f_97732_.f_38840_) {
            twin.f_36096_.m_150399_(slotId, button, type, twin);
            twin.f_36096_.m_38946_();
        }
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (super.m_7933_(keyCode, scanCode, modifiers)) return true;
        if (f_96541_.f_91066_.f_92092_.m_90832_(keyCode, scanCode)) {
            m_7379_();
            return true;
        }
        return false;
    }

    @Override
    public void m_7379_() {
        f_96541_.closeContainer();
        if (f_96541_.f_91080_ == this) super.m_7379_();
    }
}
