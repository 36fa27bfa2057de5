// Stand-in for Minecraft's Options (not the real class): only the inventory key binding (E).
package net.minecraft.client;

public class Options {
    public final KeyMapping f_92092_ = new KeyMapping(69);
}
