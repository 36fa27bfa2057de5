// Stand-in for Minecraft's SetNbtFunction (not the real class): merges a tag into the rolled stack's tag.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public class SetNbtFunction implements LootItemFunction {
    private final CompoundTag tag;

    public SetNbtFunction(CompoundTag tag) {
        this.tag = tag;
    }

    public static SetNbtFunction m_81187_(CompoundTag tag) {
        return new SetNbtFunction(tag);
    }

    @Override
    public ItemStack apply(ItemStack stack, RandomSource random) {
        merge(stack.m_41784_(), tag.m_6426_());
        return stack;
    }

    // Puts each value of from into into; a compound meeting a compound is merged key by key.
    private static void merge(CompoundTag into, CompoundTag from) {
        for (String key : from.m_128431_()) {
            Object value = from.getRaw(key);
            if (value instanceof CompoundTag c && into.getRaw(key) instanceof CompoundTag own) merge(own, c);
            else into.putRaw(key, value);
        }
    }
}
