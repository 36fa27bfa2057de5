/*
 * Defines the server config spec in three sections: death penalty, trade request timeout and
 * hostile mob coin drops. Each section is pushed and then popped, so its keys sit in their own
 * group, and the spec is built after the last one.
 */
package net.obnorio.kraftcommerce.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class KCServerConfig {
    public static final ForgeConfigSpec SERVER_CONFIG;

    // Death Penalty
    public static ForgeConfigSpec.IntValue DEATH_PENALTY_PERCENTAGE;

    // Trade Settings
    public static final ForgeConfigSpec.IntValue TRADE_REQUEST_TIMEOUT;

    // Mob Loot
    public static ForgeConfigSpec.BooleanValue MOB_DROP_ENABLED;
    public static ForgeConfigSpec.DoubleValue MOB_DROP_CHANCE;
    public static ForgeConfigSpec.IntValue MAX_MOB_DROP_VALUE;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // --- Death Penalty Settings ---
        builder.push("KraftCommerce Death Penalty");

        // Whole percent from 0 to 100, with a default of 10.
        DEATH_PENALTY_PERCENTAGE = builder
                .comment("Percentage of money lost on death (0 to 100)")
                .defineInRange("deathPenaltyPercentage", 10, 0, 100);

        // Popping closes this group, so the next push starts a sibling section rather than one
        // nested inside it.
        builder.pop();


        // --- Trade Settings ---
        builder.push("KraftCommerce Trade Settings");

        TRADE_REQUEST_TIMEOUT = builder
                .comment("Time in seconds before a trade request expires")
                .defineInRange("tradeRequestTimeout", 5, 1, 60);

        builder.pop();


        // --- Mob Loot Settings ---
        builder.push("KraftCommerce Mob Loot");

        MOB_DROP_ENABLED = builder
                .comment("Enable or disable hostile mobs dropping money")
                .define("mobDropEnabled", true);

        MOB_DROP_CHANCE = builder
                .comment("Chance for a hostile mob to drop money")
                .defineInRange("mobDropChance", 0.05, 0.0, 1.0);

        MAX_MOB_DROP_VALUE = builder
                .comment("Maximum raw value of coins dropped by mobs")
                .defineInRange("maxMobDropValue", 188, 1, 299);

        builder.pop();

        // Finalize the config
        SERVER_CONFIG = builder.build();
    }
}
