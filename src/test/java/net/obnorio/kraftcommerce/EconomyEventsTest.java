/*
 * Checks money bags added to loot tables and money dropped by killed mobs, on a booted host. set
 * changes a config value and saves the old one at the front of restore, and restoreConfigs runs
 * those saves after each test. Tests that change a common config boot a new host before rolling
 * any tables. bags rolls one vanilla table 1000 times and keeps the money bags. kill spawns and
 * kills mobs and returns the items lying in the level.
 */
package net.obnorio.kraftcommerce;

import static net.obnorio.kraftcommerce.TestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import host.Host;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.obnorio.kraftcommerce.config.KCCommonConfig;
import net.obnorio.kraftcommerce.item.KCItems;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static net.obnorio.kraftcommerce.config.KCServerConfig.*;

// Money bags in loot chests and money dropped by killed monsters.
class EconomyEventsTest {
    final List<Runnable> restore = new ArrayList<>();
    Host host = Host.boot("Alice");

    <T> void set(ConfigValue<T> value, T to) {
        T was = value.get();
        // Inserted at index 0 so restores run in reverse order; if a value is set twice, its
        // oldest saved value is applied last and wins.
        restore.add(0, () -> value.set(was));
        value.set(to);
    }

    @AfterEach
    void restoreConfigs() { restore.forEach(Runnable::run); }

    List<ItemStack> bags(String table) {
        List<ItemStack> bags = new ArrayList<>();
        // The fixed seed 8 makes the thousand rolls come out the same on every run, so the count
        // bounds stay steady.
        Random random = new Random(8);
        for (int i = 0; i < 1000; i++)
            for (ItemStack s : host.server.lootTable(new ResourceLocation("minecraft", table)).roll(random))
                if (s.m_41720_() == KCItems.MONEY_BAG.get()) bags.add(s);
        return bags;
    }

    // Drops of n dead mobs, as they lie in the level.
    List<ItemStack> kill(int n, boolean monster) {
        ServerLevel level = host.server.m_129783_();
        for (int i = 0; i < n; i++) {
            LivingEntity mob = monster ? new Zombie(level) : new Pig(level);
            level.m_7967_(mob);
            mob.die();
        }
        // Collects every item entity in the level, so drops from earlier kill calls in the same
        // test are included too.
        return level.entities.stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem()).toList();
    }

    @Test
    void chestTablesGetAMysteryBagThatPaysLoot() {
        set(KCCommonConfig.LOOT_CHEST_CHANCE, 0.3);
        host = Host.boot("Alice");
        List<ItemStack> bags = bags("chests/simple_dungeon");
        // At chance 0.3 over 1000 rolls about 300 bags are expected; 240 to 360 allows for spread.
        // Each bag is a single, flagged loot bag.
        assertTrue(bags.size() > 240 && bags.size() < 360, "" + bags.size());
        for (ItemStack bag : bags) assertTrue(bag.m_41613_() == 1 && bag.m_41783_().m_128471_("IsLoot"));
        ServerPlayer alice = host.local;
        alice.m_21008_(InteractionHand.MAIN_HAND, bags.get(0));
        bags.get(0).m_41720_().m_7203_(alice.m_9236_(), alice, InteractionHand.MAIN_HAND);
        // Using the loot bag pays a random 8 to 101 bronze, and the bag stack is used up.
        assertTrue(balance(alice) >= 8 && balance(alice) <= 101, "" + balance(alice));
        assertTrue(bags.get(0).m_41619_());
    }

    @Test
    void noBagOutsideChestsOrWhenDisabled() {
        assertTrue(bags("entities/zombie").isEmpty());
        set(KCCommonConfig.LOOT_CHEST_MONEY_ENABLED, false);
        host = Host.boot("Alice");
        assertTrue(bags("chests/simple_dungeon").isEmpty());
    }

    @Test
    void killedMonstersDropCoinsOrABag() {
        set(MOB_DROP_CHANCE, 1.0);
        set(MAX_MOB_DROP_VALUE, 188);
        // At chance 1.0 each of 2000 zombies drops exactly one stack. It is 1 to 99 bronze, a
        // single silver, or a bag of 101 to 188 coins, and all three kinds must appear.
        List<ItemStack> drops = kill(2000, true);
        assertEquals(2000, drops.size());
        Set<Object> kinds = new HashSet<>();
        for (ItemStack d : drops) {
            kinds.add(d.m_41720_());
            int n = d.m_41613_();
            if (d.m_41720_() == KCItems.BRONZE_COIN.get()) assertTrue(n >= 1 && n < 100);
            else if (d.m_41720_() == KCItems.SILVER_COIN.get()) assertEquals(1, n);
            else assertTrue(d.m_41720_() == KCItems.MONEY_BAG.get() && d.m_41783_().m_128451_("Coins") > 100
                    && d.m_41783_().m_128451_("Coins") <= 188);
        }
        assertEquals(3, kinds.size());
    }

    @Test
    void noDropAtChanceZeroWhenDisabledOrForNonMonsters() {
        set(MOB_DROP_CHANCE, 1.0);
        // Pigs drop nothing even at chance 1.0. After that, turning off the enabled flag and
        // setting the chance to 0 each stop zombie drops on their own.
        assertTrue(kill(50, false).isEmpty());
        set(MOB_DROP_ENABLED, false);
        assertTrue(kill(50, true).isEmpty());
        set(MOB_DROP_ENABLED, true);
        set(MOB_DROP_CHANCE, 0.0);
        assertTrue(kill(50, true).isEmpty());
    }
}
