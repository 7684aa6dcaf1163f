/*
 * Drives Gui and PageGui through events fired by the server's plugin manager. It checks that
 * GuiManager routes clicks to the player's open gui, that every click is cancelled, and that
 * closing unregisters the gui. It also checks that a PageGui shows twenty objects nine at a time
 * in slots 0 to 8, with back and next buttons in slots 18 and 26.
 */
package dravimex.llib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dravimex.llib.gui.Gui;
import dravimex.llib.gui.GuiButton;
import dravimex.llib.gui.GuiManager;
import dravimex.llib.gui.GuiSlot;
import dravimex.llib.gui.PageGui;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

class GuiTest extends ServerTest {
    /**
     * Records what buttons and onClick receive; JUnit makes a new instance for each test method,
     * so every test starts with it empty.
     */
    private final List<Object> clicked = new ArrayList<>();

    private static InventoryClickEvent click(InventoryView view, int slot) {
        InventoryClickEvent event = new InventoryClickEvent(view, slot);
        server.getPluginManager().callEvent(event);
        return event;
    }

    @Test
    void buttonRunsOnItsSlotAndCloseEndsTheGui() {
        Player alice = server.join("alice");
        ItemStack diamond = new ItemStack(Material.DIAMOND);
        Gui gui = new Gui("Shop", 27);
        gui.addButton(new GuiButton(4, diamond) {
            @Override
            public void click(InventoryClickEvent e) {
                clicked.add(e);
            }
        });
        gui.open(alice);
        InventoryView view = alice.getOpenInventory();
        assertSame(gui.inv, view.getTopInventory());
        assertSame(diamond, gui.inv.getItem(4));
        assertSame(gui, GuiManager.guis.get("alice"));

        // Slot 5 holds no button but is cancelled too, and only the slot 4 click reaches the
        // button, so clicked holds one event.
        assertTrue(click(view, 4).isCancelled());
        assertTrue(click(view, 5).isCancelled());
        assertEquals(1, clicked.size());

        alice.closeInventory();
        assertNull(GuiManager.guis.get("alice"));
        // After closeInventory the gui is no longer found by name, so a click on the old view goes
        // unhandled and stays uncancelled.
        assertFalse(click(view, 4).isCancelled());
        assertEquals(1, clicked.size());
    }

    private PageGui pages(int count) {
        List<Object> objs = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            objs.add("o" + i);
        }
        PageGui gui = new PageGui("Pages", 27, objs, new GuiButton(18, new ItemStack(Material.PAPER)), new GuiButton(26, new ItemStack(Material.PAPER)), 0, 9) {
            @Override
            public ItemStack handleItem(Object obj) {
                ItemStack item = new ItemStack(Material.PAPER);
                ItemMeta meta = item.getItemMeta();
                meta.setDisplayName((String) obj);
                item.setItemMeta(meta);
                return item;
            }

            @Override
            public void onClick(Object obj, InventoryClickEvent e) {
                clicked.add(obj);
            }
        };
        gui.addButton(new GuiButton(13, new ItemStack(Material.STONE)));
        // The test expects slot 13 to show nothing, although a stone button was added there.
        gui.slots[13] = new GuiSlot(13);
        return gui;
    }

    private static List<String> shown(PageGui gui) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            ItemStack item = gui.inv.getItem(i);
            names.add(item == null ? null : item.getItemMeta().getDisplayName());
        }
        return names;
    }

    @Test
    void pageGuiTurnsPagesAndClicksObjects() {
        Player bob = server.join("bob");
        PageGui gui = pages(20);
        gui.open(bob);
        assertEquals(Arrays.asList("o0", "o1", "o2", "o3", "o4", "o5", "o6", "o7", "o8"), shown(gui));
        assertEquals(Material.PAPER, gui.inv.getItem(18).getType());
        assertEquals(Material.PAPER, gui.inv.getItem(26).getType());
        assertNull(gui.inv.getItem(13));

        click(bob.getOpenInventory(), 26);
        // Twenty objects at nine per page give pages 0 to 2; one next click moves to page 1, where
        // slot 1 holds object 9 + 1 = o10.
        assertEquals(Arrays.asList("o9", "o10", "o11", "o12", "o13", "o14", "o15", "o16", "o17"), shown(gui));
        click(bob.getOpenInventory(), 1);
        assertEquals(Arrays.asList("o10"), clicked);

        // Page 2 is the last, so the second of these next clicks leaves it there: o18 and o19,
        // then seven empty slots.
        click(bob.getOpenInventory(), 26);
        click(bob.getOpenInventory(), 26);
        assertEquals(Arrays.asList("o18", "o19", null, null, null, null, null, null, null), shown(gui));
        // Back from page 2 returns to page 1, whose first object is o9.
        click(bob.getOpenInventory(), 18);
        assertEquals("o9", shown(gui).get(0));
        assertSame(gui, GuiManager.guis.get("bob"));
    }

    @Test
    void pageGuiBounds() {
        Player carol = server.join("carol");
        PageGui gui = pages(20);
        // Page 7 lies beyond the three pages and is expected to settle at the last one, index 2.
        gui.open(carol, 7);
        assertEquals(2, gui.page);
        // Slot 5 on page 2 has no object, since only o18 and o19 are shown, so the click is
        // cancelled yet calls no onClick.
        assertTrue(click(carol.getOpenInventory(), 5).isCancelled());
        assertEquals(0, clicked.size());

        Player dave = server.join("dave");
        // With no objects, the gui is expected neither to open nor to register.
        pages(0).open(dave);
        assertNull(dave.getOpenInventory());
        assertNull(GuiManager.guis.get("dave"));
    }
}
