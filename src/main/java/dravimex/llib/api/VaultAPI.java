/*
 * Looks up the Vault Economy provider registered with the server once, in the constructor, and
 * forwards balance checks, reads, withdrawals and deposits by player name to it. It reads
 * LLib.ins, so construct it only after the plugin is enabled and a provider is registered.
 */
package dravimex.llib.api;

import dravimex.llib.LLib;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.RegisteredServiceProvider;

public class VaultAPI {
    Economy vault;

    public VaultAPI(){
        RegisteredServiceProvider<Economy> eco = LLib.ins.getServer().getServicesManager().getRegistration(Economy.class);
        vault=eco.getProvider();


    }
    public boolean hasMoney(String name, double money) {
        return vault.has(name, money);
    }

    public double getMoney(String name) {
        return vault.getBalance(name);
    }
    public void takeMoney(String name, double money) {
        vault.withdrawPlayer(name, money);
    }

    public void giveMoney(String name, double money) {
        vault.depositPlayer(name, money);
    }
}
