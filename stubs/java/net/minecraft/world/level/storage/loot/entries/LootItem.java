// Stand-in for Minecraft's LootItem (not the real class): a pool entry giving one item, then its functions.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

/**
 * Makes one stack of the item and runs it through each added function in turn; unlike Minecraft's
 * LootItem, whose factory returns a builder, the factory here returns the entry itself.
 */
public class LootItem {
    private final Item item;
    private final List<LootItemFunction> functions = new ArrayList<>();

    public LootItem(Item item) {
        this.item = item;
    }

    public static LootItem m_79579_(Item item) {
        return new LootItem(item);
    }

    public LootItem m_79078_(LootItemFunction function) {
        functions.add(function);
        return this;
    }

    public ItemStack create(RandomSource random) {
        ItemStack stack = new ItemStack(item);
        for (LootItemFunction function : functions) stack = function.apply(stack, random);
        return stack;
    }
}
