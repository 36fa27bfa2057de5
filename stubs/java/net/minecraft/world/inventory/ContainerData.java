// Stand-in for Minecraft's ContainerData (not the real class): a row of ints a menu keeps in step with its client copy.
package net.minecraft.world.inventory;

public interface ContainerData {
    int m_6413_(int index);

    void m_8050_(int index, int value);

    int m_6499_();
}
