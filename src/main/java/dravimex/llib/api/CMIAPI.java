/*
 * Thin wrappers that pass a player name and amount straight to the CMI economy module's static
 * methods, offering the same method set as VaultAPI.
 */
package dravimex.llib.api;

import com.Zrips.CMI.Modules.Economy.Economy;

public class CMIAPI {
    public boolean hasMoney(String name, double money) {
        return Economy.has(name, money);
    }

    public double getMoney(String name) {
        return Economy.getBalance(name);
    }
    public void takeMoney(String name, double money) {
        Economy.withdrawPlayer(name, money);
    }

    public void giveMoney(String name, double money) {
        Economy.depositPlayer(name, money);
    }

}
