// Stand-in: the server's short tag.
package net.minecraft.server.v1_12_R1;

public class NBTTagShort extends NBTTagValue {
    public NBTTagShort(short data) {
        super(data);
    }
}
