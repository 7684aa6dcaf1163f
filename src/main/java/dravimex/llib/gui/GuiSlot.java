/*
 * Marks an inventory slot index that PageGui empties each time it opens a page.
 */
package dravimex.llib.gui;

public class GuiSlot {
    public int slot;
    public GuiSlot(int slot){
        this.slot=slot;
    }
}
