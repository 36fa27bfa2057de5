// Stand-in for Minecraft's SetItemCountFunction (not the real class): sets the rolled stack's count.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class SetItemCountFunction implements LootItemFunction {
    private final NumberProvider count;

    public SetItemCountFunction(NumberProvider count) {
        this.count = count;
    }

    public static SetItemCountFunction m_165412_(NumberProvider count) {
        return new SetItemCountFunction(count);
    }

    @Override
    public ItemStack apply(ItemStack stack, RandomSource random) {
        // Always replaces the count; the game's version can also add to it.
        stack.m_41764_(count.getInt(random));
        return stack;
    }
}
