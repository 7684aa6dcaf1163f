// Stand-in: what an inventory belongs to.
package org.bukkit.inventory;

/**
 * Declares no getInventory here, which Bukkit's InventoryHolder has.
 */
public interface InventoryHolder {
}
