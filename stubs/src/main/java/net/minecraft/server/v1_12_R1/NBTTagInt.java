// Stand-in: the server's int tag.
package net.minecraft.server.v1_12_R1;

public class NBTTagInt extends NBTTagValue {
    public NBTTagInt(int data) {
        super(data);
    }
}
