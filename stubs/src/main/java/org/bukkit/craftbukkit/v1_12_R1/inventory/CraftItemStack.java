// Stand-in: CraftBukkit's item stack, converting between Bukkit's and the server's items (each a copy).
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import org.bukkit.inventory.ItemStack;

public class CraftItemStack extends ItemStack {
    private CraftItemStack(ItemStack item) {
        super(item);
    }

    public static net.minecraft.server.v1_12_R1.ItemStack asNMSCopy(ItemStack item) {
        net.minecraft.server.v1_12_R1.ItemStack nms = new net.minecraft.server.v1_12_R1.ItemStack(item.getType(), item.getAmount(), item.getDurability());
        nms.setTag(item.getTag() == null ? null : item.getTag().clone());
        return nms;
    }

    public static ItemStack asBukkitCopy(net.minecraft.server.v1_12_R1.ItemStack nms) {
        ItemStack item = new ItemStack(nms.type, nms.count, nms.damage);
        item.setTag(nms.getTag() == null ? null : nms.getTag().clone());
        return item;
    }

    public static CraftItemStack asCraftCopy(ItemStack item) {
        return new CraftItemStack(item);
    }

    /**
     * Unlike CraftBukkit's mirror, which shares the server stack, changes to this stack do not
     * reach it.
     */
    public static CraftItemStack asCraftMirror(net.minecraft.server.v1_12_R1.ItemStack nms) {
        return new CraftItemStack(asBukkitCopy(nms));
    }
}
