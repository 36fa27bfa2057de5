package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

// Stand-in for Minecraft's LootItemFunction (not the real class): changes a rolled stack.
public interface LootItemFunction {

    ItemStack apply(ItemStack stack, RandomSource random);
}
