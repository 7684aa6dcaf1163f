// Stand-in: Vault's economy service, by player name; the stand-in server registers a provider.
package net.milkbowl.vault.economy;

public interface Economy {
    boolean has(String playerName, double amount);

    double getBalance(String playerName);

    /**
     * Returns nothing here; Vault's returns an EconomyResponse.
     */
    void withdrawPlayer(String playerName, double amount);

    void depositPlayer(String playerName, double amount);
}
