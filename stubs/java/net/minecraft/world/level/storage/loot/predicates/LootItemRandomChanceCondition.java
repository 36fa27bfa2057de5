// Stand-in for Minecraft's LootItemRandomChanceCondition (not the real class): passes with the given probability.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.util.RandomSource;

public class LootItemRandomChanceCondition implements LootItemCondition {
    private final float probability;

    public LootItemRandomChanceCondition(float probability) {
        this.probability = probability;
    }

    public static LootItemRandomChanceCondition m_81927_(float probability) {
        return new LootItemRandomChanceCondition(probability);
    }

    @Override
    public boolean test(RandomSource random) {
        return random.m_188501_() < probability;
    }
}
