// Stand-in for Minecraft's LootPool (not the real class): when its conditions pass, rolls its entries a number of times.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class LootPool {
    private final String name;
    private final NumberProvider rolls;
    private final List<LootItemCondition> conditions;
    private final List<LootItem> entries;

    private LootPool(Builder b) {
        this.name = b.name;
        this.rolls = b.rolls;
        this.conditions = List.copyOf(b.conditions);
        this.entries = List.copyOf(b.entries);
    }

    public static Builder m_79043_() {
        return new Builder();
    }

    public String getName() {
        return name;
    }

    // Each roll takes one entry at random (all weigh the same).
    public void roll(List<ItemStack> out, RandomSource random) {
        for (LootItemCondition condition : conditions) {
            if (!condition.test(random)) return;
        }
        if (entries.isEmpty()) return;
        // The roll count is used as it is; the game also adds bonus rolls scaled by the player's
        // luck.
        int times = rolls.getInt(random);
        for (int i = 0; i < times; i++) {
            ItemStack stack = entries.get(random.m_188503_(entries.size())).create(random);
            if (!stack.m_41619_()) out.add(stack);
        }
    }

    public static class Builder {
        private String name;
        private NumberProvider rolls = ConstantValue.m_165692_(1.0F);
        private final List<LootItemCondition> conditions = new ArrayList<>();
        private final List<LootItem> entries = new ArrayList<>();

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder m_165133_(NumberProvider rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder m_79080_(LootItemCondition condition) {
            conditions.add(condition);
            return this;
        }

        public Builder m_79076_(LootItem entry) {
            entries.add(entry);
            return this;
        }

        public LootPool m_79082_() {
            return new LootPool(this);
        }
    }
}
