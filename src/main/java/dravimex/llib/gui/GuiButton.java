package dravimex.llib.gui;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * An item at a slot of a gui; subclasses override click to act on it.
 */
public class GuiButton {
    public int slot;
    public ItemStack item;
    public GuiButton(int slot,ItemStack item){
        this.slot=slot;
        this.item=item;
    }

    /**
     * Does nothing by default. A plain GuiButton only shows its item, and the click is still
     * cancelled by Gui.
     */
    public void click(InventoryClickEvent e){

    }
}
