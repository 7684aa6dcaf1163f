// Stand-in: a player's 41 slots: 0-8 hotbar, 9-35 storage, 36-39 armour, 40 off hand.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
    public PlayerInventory() {
        super(41, "Inventory");
        storage = 36;
    }
}
