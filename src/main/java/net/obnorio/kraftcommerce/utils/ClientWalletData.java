/*
 * Stores one static integer balance for the whole process, replaced by the setter and read by the
 * getter.
 */
package net.obnorio.kraftcommerce.utils;

public class ClientWalletData {
    private static int playerBalance;

    public static void setPlayerBalance(int amount) {
        playerBalance = amount;
    }

    public static int getPlayerBalance() {
        return playerBalance;
    }
}
