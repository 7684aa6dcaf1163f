/*
 * Gui that lays objs out over the slots from head (included) to tail (excluded), tail - head
 * objects per page, turning each into an item through handleItem. Opening a page redraws the
 * buttons, empties the GuiSlot positions, fills the range, and rebuilds before and next bound to
 * that page. It then registers itself in GuiManager.guis under the player's name. A click in the
 * range maps back to its object by the same index and goes to onClick; subclasses override
 * handleItem and onClick.
 */
package dravimex.llib.gui;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class PageGui extends Gui{
    public List<Object> objs=new ArrayList<>();
    public GuiButton before;
    public GuiButton next;
    public int head;
    public int tail;
    public int page;
    public PageGui(String title, int size,List objs,GuiButton before,GuiButton next,int head,int tail) {
        super(title, size);
        this.objs=objs;
        this.before=before;
        this.next=next;
        this.head=head;
        this.tail=tail;
    }

    public void open(Player player,int page){

        if(page<0){
            return;
        }
        // Pages past the end step back one at a time: 10 objects at 9 per page make ceil(10/9) = 2
        // pages, so page 2 opens page 1. With no objects, page 0 falls to -1 and nothing opens.
        if(Math.ceil(objs.size()*1.0/(tail-head))<=page){
            open(player,page-1);
            return;
        }
        this.player=player;
        this.page=page;
        inv.clear();
        for(GuiButton button:buttons){
            if(button==null)continue;
            inv.setItem(button.slot,button.item);
        }
        for(GuiSlot slot:slots){
            if(slot==null)continue;
            inv.setItem(slot.slot,null);
        }
        for(int i=head;i<tail;i++){
            // The object index is page*(tail-head)+(i-head); with head 0, tail 45 and page 1, slot
            // 3 shows objs[48]. Slots past the last object are left unfilled.
            if(objs.size()>(page*(tail-head)+(i-head))) {
                inv.setItem(i, handleItem(objs.get(page*(tail-head)+(i-head))));
            }
        }
        //重新创建翻页按钮,绑定当前页码
        before=new GuiButton(before.slot,before.item) {
            @Override
            public void click(InventoryClickEvent e) {
                PageGui.this.open(player, page - 1);
            }
        };
        next=new GuiButton(next.slot,next.item) {
            @Override
            public void click(InventoryClickEvent e) {
                PageGui.this.open(player, page + 1);
            }
        };
        addButton(before);
        addButton(next);
        player.openInventory(inv);
        GuiManager.guis.put(player.getName(),this);

    }

    @Override
    public void click( InventoryClickEvent e) {
        super.click(e);
        if(e.getInventory()==null)return;
        if(!e.getView().getTitle().equals(title))return;
        int slot=e.getRawSlot();

        if(!(slot>=head && slot<tail))return;

        ItemStack item=e.getInventory().getItem(slot);
        // An empty slot in the range is skipped, so the index below always points at an object
        // that is shown.
        if(item==null){
            return;
        }
        Object obj=objs.get(page*(tail-head)+(slot-head));
        this.onClick(obj,e);
    }

    public void onClick(Object obj,InventoryClickEvent e){

    };

    @Override
    public void open(Player player){
        open(player,0);
    }
    public ItemStack handleItem(Object obj){
        return null;
    };

}
