// Stand-in: the server's entity; its state is the NBT it holds.
package net.minecraft.server.v1_12_R1;

public class Entity {
    private NBTTagCompound data = new NBTTagCompound();

    public NBTTagCompound save(NBTTagCompound nbt) {
        nbt.a(data);
        return nbt;
    }

    public void f(NBTTagCompound nbt) {
        data = nbt.clone();
    }
}
