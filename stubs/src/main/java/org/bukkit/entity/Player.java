// Stand-in: a Bukkit player, with an inventory, an open inventory view and a scoreboard.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends LivingEntity {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private InventoryView view;
    private Scoreboard scoreboard;

    public Player(String name, Location location) {
        super(new net.minecraft.server.v1_12_R1.Entity(), location);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        view = new InventoryView(this, inventory);
        return view;
    }

    /**
     * Null here when nothing is open; Bukkit gives the player's own inventory view.
     */
    public InventoryView getOpenInventory() {
        return view;
    }

    public void closeInventory() {
        if (view != null) {
            InventoryView closed = view;
            view = null;
            Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(closed));
        }
    }

    /**
     * Null here until set; Bukkit gives the main scoreboard.
     */
    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }
}
