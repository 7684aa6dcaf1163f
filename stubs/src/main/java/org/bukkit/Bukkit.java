// Stand-in: Bukkit's static entry to the running server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
    private static CraftServer server;

    public static CraftServer getServer() {
        return server;
    }

    public static void setServer(CraftServer server) {
        Bukkit.server = server;
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    public static ScoreboardManager getScoreboardManager() {
        return server.getScoreboardManager();
    }

    /**
     * The owner is dropped, so the inventory has no holder, unlike Bukkit's.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(size, title);
    }

    public static String getName() {
        return "CraftBukkit";
    }

    public static String getVersion() {
        return "stand-in (MC: 1.12.2)";
    }

    public static boolean getOnlineMode() {
        // The stand-in has no sign-in service, so it runs offline.
        return false;
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }
}
