// Stand-in for Minecraft's LootTable (not the real class): a list of pools rolled one after another.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public class LootTable {
    private final List<LootPool> pools = new ArrayList<>();

    public void addPool(LootPool pool) {
        for (LootPool p : pools) {
            if (p.getName() != null && p.getName().equals(pool.getName())) throw new IllegalArgumentException("Duplicate pool " + pool.getName());
        }
        pools.add(pool);
    }

    public List<ItemStack> roll(Random random) {
        List<ItemStack> out = new ArrayList<>();
        for (LootPool pool : pools) pool.roll(out, RandomSource.of(random));
        return out;
    }

    // The tables the host's server loads, each built fresh: two chests and one mob table.
    public static Map<ResourceLocation, LootTable> hostTables() {
        Map<ResourceLocation, LootTable> tables = new LinkedHashMap<>();
        LootTable dungeon = new LootTable();
        // The game's tables under these names hold many more entries; here each is a few fixed
        // pools of apple, stone and diamond.
        dungeon.addPool(pool("main", 3, 1.0F, item(Items.APPLE, 2), item(Items.STONE, 8)));
        dungeon.addPool(pool("rare", 1, 0.25F, item(Items.DIAMOND, 1)));
        tables.put(new ResourceLocation("minecraft", "chests/simple_dungeon"), dungeon);
        LootTable mineshaft = new LootTable();
        mineshaft.addPool(pool("main", 2, 1.0F, item(Items.STONE, 16), item(Items.APPLE, 1)));
        mineshaft.addPool(pool("rare", 1, 0.1F, item(Items.DIAMOND, 2)));
        tables.put(new ResourceLocation("minecraft", "chests/abandoned_mineshaft"), mineshaft);
        LootTable zombie = new LootTable();
        zombie.addPool(pool("main", 1, 0.5F, item(Items.APPLE, 1)));
        tables.put(new ResourceLocation("minecraft", "entities/zombie"), zombie);
        return tables;
    }

    private static LootItem item(Item item, int count) {
        return LootItem.m_79579_(item).m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(count)));
    }

    private static LootPool pool(String name, int rolls, float chance, LootItem... entries) {
        LootPool.Builder b = LootPool.m_79043_().name(name).m_165133_(ConstantValue.m_165692_(rolls));
        if (chance < 1.0F) b.m_79080_(LootItemRandomChanceCondition.m_81927_(chance));
        for (LootItem entry : entries) b.m_79076_(entry);
        return b.m_79082_();
    }
}
