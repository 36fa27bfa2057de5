/*
 * Defines the common config spec for coins found in loot chests: an on/off switch, a chance and a
 * minimum and maximum coin value, each clamped to its range.
 */
package net.obnorio.kraftcommerce.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class KCCommonConfig {
    public static final ForgeConfigSpec COMMON_CONFIG;

    public static ForgeConfigSpec.BooleanValue LOOT_CHEST_MONEY_ENABLED;
    public static ForgeConfigSpec.DoubleValue LOOT_CHEST_CHANCE;

    public static ForgeConfigSpec.IntValue MIN_LOOT_CHEST_VALUE;
    public static ForgeConfigSpec.IntValue MAX_LOOT_CHEST_VALUE;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        builder.push("KraftCommerce Loot Chest");

        LOOT_CHEST_MONEY_ENABLED = builder
                .comment("Enable or disable finding money or money bags in loot chests")
                .define("lootChestMoneyEnabled", true);

        LOOT_CHEST_CHANCE = builder
                .comment("Chance for money to appear in a valid loot chest")
                .defineInRange("lootChestChance", 0.3, 0.0, 1.0);

        MIN_LOOT_CHEST_VALUE = builder
                .comment("Minimum raw value of coins found in loot chests")
                .defineInRange("minLootChestValue", 8, 1, 99);

        MAX_LOOT_CHEST_VALUE = builder
                .comment("Maximum raw value of coins found in loot chests")
                .defineInRange("maxLootChestValue", 101, 101, 299);

        COMMON_CONFIG = builder.build();
    }
}
