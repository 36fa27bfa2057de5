// Stand-in for Minecraft's LootItemCondition (not the real class): decides whether a loot pool rolls.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.util.RandomSource;

public interface LootItemCondition {

    boolean test(RandomSource random);
}
