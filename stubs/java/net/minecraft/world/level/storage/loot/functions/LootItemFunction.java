// Stand-in for Minecraft's LootItemFunction (not the real class): changes a rolled stack.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public interface LootItemFunction {

    ItemStack apply(ItemStack stack, RandomSource random);
}
