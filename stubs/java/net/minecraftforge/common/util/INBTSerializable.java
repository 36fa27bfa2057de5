// Stand-in for Forge's INBTSerializable (not the real class): an object that saves to and loads from an NBT tag.
package net.minecraftforge.common.util;

public interface INBTSerializable<T extends net.minecraft.nbt.Tag> {
    T serializeNBT();

    void deserializeNBT(T nbt);
}
