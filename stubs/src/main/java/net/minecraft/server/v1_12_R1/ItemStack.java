// Stand-in: the server's item stack, saved as 1.12 saves it (id, Count, Damage, tag).
package net.minecraft.server.v1_12_R1;

import org.bukkit.Material;

public class ItemStack {
    public final Material type;
    public final int count;
    public final short damage;
    private NBTTagCompound tag;

    public ItemStack(Material type, int count, short damage) {
        this.type = type;
        this.count = count;
        this.damage = damage;
    }

    public ItemStack(NBTTagCompound nbt) {
        this(Material.getMaterial(nbt.getString("id").replace("minecraft:", "").toUpperCase()), nbt.getByte("Count"), nbt.getShort("Damage"));
        if (nbt.get("tag") instanceof NBTTagCompound) {
            tag = nbt.getCompound("tag").clone();
        }
    }

    public NBTTagCompound save(NBTTagCompound nbt) {
        // The id comes from the Bukkit material name, not from the server's item registry.
        nbt.setString("id", "minecraft:" + type.name().toLowerCase());
        nbt.setByte("Count", (byte) count);
        nbt.setShort("Damage", damage);
        if (tag != null) {
            nbt.set("tag", tag.clone());
        }
        return nbt;
    }

    public boolean hasTag() {
        return tag != null;
    }

    public NBTTagCompound getTag() {
        return tag;
    }

    public void setTag(NBTTagCompound tag) {
        this.tag = tag;
    }
}
