// Stand-in for Minecraft's Rect2i (not the real class): an integer rectangle.
package net.minecraft.client.renderer;

/**
 * Fields are final with no setters, unlike Minecraft's Rect2i, which can be moved and resized.
 */
public class Rect2i {
    private final int x, y, width, height;

    public Rect2i(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int x() { return x; }
    public int y() { return y; }
    public int width() { return width; }
    public int height() { return height; }

    public boolean contains(double px, double py) {
        return px >= x && py >= y && px < x + width && py < y + height;
    }
}
