// Stand-in for Minecraft's EditBox (not the real class): a one-line text field; a run types into it with type().
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * A one-line text field whose typed characters and backspace always act at the end of the value;
 * unlike Minecraft, it takes input whether or not it is focused or visible, and has no cursor or
 * selection.
 */
public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private boolean editable = true;
    private boolean bordered = true;
    private int textColor = 0xE0E0E0;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height);
        this.font = font;
    }

    public void m_94144_(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String m_94155_() {
        return value;
    }

    public void m_94199_(int length) {
        maxLength = length;
        if (value.length() > length) value = value.substring(0, length);
    }

    public void m_94182_(boolean bordered) {
        this.bordered = bordered;
    }

    public void m_94186_(boolean editable) {
        this.editable = editable;
    }

    public void m_94202_(int color) {
        textColor = color;
    }

    // Typing: appends the characters while the box is editable and not full.
    public void type(String text) {
        for (char c : text.toCharArray()) m_5534_(c, 0);
    }

    @Override
    public boolean m_5534_(char c, int modifiers) {
        if (!editable || c < ' ' || value.length() >= maxLength) return false;
        value += c;
        return true;
    }

    // Backspace (259) deletes the last character while the box is editable.
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!editable || keyCode != 259 || value.isEmpty()) return false;
        value = value.substring(0, value.length() - 1);
        return true;
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        focused = true;
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280056_(font, value, x + (bordered ? 4 : 0), y + (height - 8) / 2, textColor, true);
    }
}
