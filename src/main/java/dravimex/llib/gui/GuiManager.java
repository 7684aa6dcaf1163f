package dravimex.llib.gui;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;

/**
 * Hands each click and close to the gui open for that player.
 */
public class GuiManager implements Listener {
    /**
     * Open guis by player name; concurrent, so guis may drop out while LLib.onDisable walks it.
     */
    public static Map<String,Gui> guis=new ConcurrentHashMap<>();

    /**
     * Clicks from players with no registered gui pass through untouched. Registration is by name,
     * so one gui per player; opening another replaces it.
     */
    @EventHandler
    public void onClick(InventoryClickEvent e){
        Gui gui=guis.get(e.getWhoClicked().getName());
        if(gui!=null){
            gui.click(e);
        }
    }

    /**
     * Drops the entry so later clicks in other inventories are no longer cancelled.
     */
    @EventHandler
    public void onClose(InventoryCloseEvent e){
        Gui gui=guis.get(e.getPlayer().getName());
        if(gui!=null){
            gui.close0();
        }
    }
}
