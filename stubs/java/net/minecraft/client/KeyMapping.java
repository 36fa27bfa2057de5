// Stand-in for Minecraft's KeyMapping (not the real class): a named key with its GLFW key code.
package net.minecraft.client;

public class KeyMapping {
    private final String name;
    private final int key;

    public KeyMapping(String name, int key) {
        this.name = name;
        this.key = key;
    }

    public boolean m_90832_(int keyCode, int scanCode) {
        return keyCode == key;
    }
}
