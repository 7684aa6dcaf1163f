// Stand-in: the server's block entity (a chest, say); its state is the NBT it holds.
package net.minecraft.server.v1_12_R1;

public class TileEntity {
    private NBTTagCompound data = new NBTTagCompound();

    public NBTTagCompound save(NBTTagCompound nbt) {
        nbt.a(data);
        return nbt;
    }

    public void load(NBTTagCompound nbt) {
        data = nbt.clone();
    }
}
