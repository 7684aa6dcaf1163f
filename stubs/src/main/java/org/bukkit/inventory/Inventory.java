// Stand-in: a Bukkit inventory; addItem fills similar stacks first, then empty slots.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;

public class Inventory {
    private final ItemStack[] items;
    private final String title;
    /**
     * addItem fills slots 0 to storage - 1 only.
     */
    protected int storage;

    public Inventory(int size, String title) {
        items = new ItemStack[size];
        this.title = title;
        storage = size;
    }

    public int getSize() {
        return items.length;
    }

    public String getTitle() {
        return title;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    public void clear() {
        Arrays.fill(items, null);
    }

    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int n = 0; n < add.length; n++) {
            int amount = add[n].getAmount();
            for (int pass = 0; pass < 2; pass++) {
                for (int i = 0; i < storage && amount > 0; i++) {
                    boolean empty = items[i] == null || items[i].getType() == Material.AIR;
                    if (pass == 0 ? empty || !items[i].isSimilar(add[n]) : !empty) {
                        continue;
                    }
                    if (empty) {
                        items[i] = add[n].clone();
                        items[i].setAmount(0);
                    }
                    int put = Math.min(amount, add[n].getMaxStackSize() - items[i].getAmount());
                    items[i].setAmount(items[i].getAmount() + put);
                    amount -= put;
                }
            }
            if (amount > 0) {
                ItemStack rest = add[n].clone();
                rest.setAmount(amount);
                leftover.put(n, rest);
            }
        }
        return leftover;
    }
}
