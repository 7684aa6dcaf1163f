// Stand-in: a Bukkit item stack; its name, lore and custom NBT are kept in one server tag, as the server keeps them.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.server.v1_12_R1.NBTTagCompound;
import net.minecraft.server.v1_12_R1.NBTTagList;
import net.minecraft.server.v1_12_R1.NBTTagValue;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private int amount;
    private short durability;
    private NBTTagCompound tag;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(int type, int amount, short damage) {
        this(Material.getMaterial(type), amount, damage);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public ItemStack(ItemStack item) {
        this(item.type, item.amount, item.durability);
        tag = item.tag == null ? null : item.tag.clone();
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public short getDurability() {
        return durability;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    public int getMaxStackSize() {
        return type.getMaxStackSize();
    }

    public NBTTagCompound getTag() {
        return tag;
    }

    public void setTag(NBTTagCompound tag) {
        this.tag = tag;
    }

    /**
     * Always gives a meta here, even for AIR, where Bukkit gives null.
     */
    public ItemMeta getItemMeta() {
        ItemMeta meta = new ItemMeta();
        NBTTagCompound display = tag == null ? new NBTTagCompound() : tag.getCompound("display");
        if (display.get("Name") != null) {
            meta.setDisplayName(display.getString("Name"));
        }
        if (display.get("Lore") != null) {
            NBTTagList list = (NBTTagList) display.get("Lore");
            List<String> lore = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                lore.add(list.getString(i));
            }
            meta.setLore(lore);
        }
        return meta;
    }

    /**
     * Returns true for any meta and throws on null here; Bukkit returns false for a meta that does
     * not fit the type, and clears the meta on null.
     */
    public boolean setItemMeta(ItemMeta meta) {
        NBTTagCompound display = new NBTTagCompound();
        if (meta.getDisplayName() != null) {
            display.setString("Name", meta.getDisplayName());
        }
        if (meta.getLore() != null) {
            NBTTagList lore = new NBTTagList();
            for (String line : meta.getLore()) {
                lore.add(new NBTTagValue(line));
            }
            display.set("Lore", lore);
        }
        if (tag == null) {
            tag = new NBTTagCompound();
        }
        tag.set("display", display);
        return true;
    }

    public boolean isSimilar(ItemStack item) {
        return item != null && type == item.type && durability == item.durability && Objects.equals(tag, item.tag);
    }

    @Override
    public ItemStack clone() {
        return new ItemStack(this);
    }
}
