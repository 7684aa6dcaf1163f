// Stand-in: CMI's economy, with balances by player name kept in memory; a withdrawal needs the money.
package com.Zrips.CMI.Modules.Economy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Economy {
    private static final Map<String, Double> balances = new ConcurrentHashMap<>();

    public static boolean has(String name, double amount) {
        return getBalance(name) >= amount;
    }

    public static double getBalance(String name) {
        return balances.getOrDefault(name, 0.0);
    }

    public static void withdrawPlayer(String name, double amount) {
        if (has(name, amount)) {
            balances.merge(name, -amount, Double::sum);
        }
    }

    public static void depositPlayer(String name, double amount) {
        balances.merge(name, amount, Double::sum);
    }
}
