package dravimex.llib.gui;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

/**
 * A chest gui with buttons by slot; while it is open, GuiManager hands it its player's clicks.
 */
public class Gui {
    public String title;
    public int size;
    public Inventory inv;
    public Player player;
    public GuiButton[] buttons;
    public GuiSlot[] slots;
    /**
     * Bukkit accepts only chest sizes that are a multiple of 9, up to 54. The buttons and slots
     * arrays have one entry per slot, so a slot from 0 to size-1 indexes both.
     */
    public Gui(String title, int size) {
        this.title=title;
        this.size=size;
        inv=Bukkit.createInventory(null,size,title);
        buttons=new GuiButton[size];
        slots=new GuiSlot[size];
    }

    public void addButton(GuiButton button){
        // A slot outside 0 to size-1 throws ArrayIndexOutOfBoundsException. A second button on the
        // same slot replaces the first.
        buttons[button.slot]=button;
        inv.setItem(button.slot,button.item);
    }

    public void open(Player player){
        this.player=player;
        player.openInventory(inv);
        // The gui is registered after openInventory. Closing a previous inventory fires a close
        // event that removes this player's entry, and that must not remove this one.
        GuiManager.guis.put(player.getName(),this);
    }

    /**
     * Every click is cancelled, so no item leaves the gui; a button's slot runs that button.
     */
    public void click(InventoryClickEvent e){
        e.setCancelled(true);
        int slot=e.getRawSlot();
        // Raw slots from size on are the player's own inventory, and -999 is outside the window.
        if(slot>=0&&slot<size&&buttons[slot]!=null){
            buttons[slot].click(e);
        }
    }

    /**
     * Only valid after open, since player is null until then.
     */
    public void close0(){
        GuiManager.guis.remove(player.getName());
    }
}
