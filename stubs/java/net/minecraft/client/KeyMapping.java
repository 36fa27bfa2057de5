// Stand-in for Minecraft's KeyMapping (not the real class): a key binding with its GLFW key code.
package net.minecraft.client;

public class KeyMapping {
    private final int key;

    public KeyMapping(int key) {
        this.key = key;
    }

    public boolean m_90832_(int keyCode, int scanCode) {
        return keyCode == key;
    }
}
