/*
 * Reports whether an item's m_5456_ result is a CoinItem.
 */
package net.obnorio.kraftcommerce.utils.slots;

import net.minecraft.world.item.Item;
import net.obnorio.kraftcommerce.item.custom.CoinItem;

public class StackUtil {
    public static boolean stacksTo99(Item item) {
        return item.m_5456_() instanceof CoinItem;
    }
}
