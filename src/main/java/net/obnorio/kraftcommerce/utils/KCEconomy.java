/*
 * Converts the five coin items to values in bronze units, each tier worth a hundred of the one
 * below, and formats a bronze total back into a per-tier string.
 */
package net.obnorio.kraftcommerce.utils;

import net.minecraft.world.item.Item;
import net.obnorio.kraftcommerce.item.KCItems;

public class KCEconomy {
    // Coin values expressed in bronze units
    public static final int BRONZE_VALUE = 1;
    public static final int SILVER_VALUE = 100;
    public static final int GOLD_VALUE = 10_000;
    public static final int DIAMOND_VALUE = 1_000_000;
    public static final int NETHERITE_VALUE = 100_000_000;

    /**
     * Translates a coin item into its numeric value.
     */
    public static int getItemValue(Item item) {
        if (item == KCItems.BRONZE_COIN.get()) return BRONZE_VALUE;
        if (item == KCItems.SILVER_COIN.get()) return SILVER_VALUE;
        if (item == KCItems.GOLD_COIN.get()) return GOLD_VALUE;
        if (item == KCItems.DIAMOND_COIN.get()) return DIAMOND_VALUE;
        if (item == KCItems.NETHERITE_COIN.get()) return NETHERITE_VALUE;
        // Any item that is not one of the five coins is worth nothing.
        return 0;
    }

    /**
     * Formats a raw bronze integer into a human-readable string.
     * e.g., 1500 -> "15s", 8905 -> "89s 5b"
     */
    public static String formatCurrency(int totalBronze) {
        if (totalBronze == 0) return "0b";

        // Peels off tiers from largest to smallest, each remainder feeding the next; e.g. 8905
        // gives zero netherite, diamond and gold, then 89 silver and 5 bronze.
        int netherite = totalBronze / NETHERITE_VALUE;
        totalBronze %= NETHERITE_VALUE;

        int diamond = totalBronze / DIAMOND_VALUE;
        totalBronze %= DIAMOND_VALUE;

        int gold = totalBronze / GOLD_VALUE;
        totalBronze %= GOLD_VALUE;

        int silver = totalBronze / SILVER_VALUE;
        int bronze = totalBronze % SILVER_VALUE;

        StringBuilder sb = new StringBuilder();
        if (netherite > 0) sb.append(netherite).append("n ");
        if (diamond > 0) sb.append(diamond).append("d ");
        if (gold > 0) sb.append(gold).append("g ");
        if (silver > 0) sb.append(silver).append("s ");
        // Bronze is written when nonzero or when no higher tier was, so the result is never empty.
        if (bronze > 0 || sb.length() == 0) sb.append(bronze).append("b");

        // Drops the trailing space left when bronze is zero, e.g. 1500 becomes "15s" rather than
        // "15s ".
        return sb.toString().trim();
    }
}
