// Stand-in: a click on a raw slot of an open view (0 up to the top inventory's size is the top).
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends InventoryEvent {
    private final int rawSlot;
    private boolean cancelled;

    public InventoryClickEvent(InventoryView view, int rawSlot) {
        super(view);
        this.rawSlot = rawSlot;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public Player getWhoClicked() {
        return getView().getPlayer();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Only records the flag here; Bukkit undoes a cancelled click.
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
