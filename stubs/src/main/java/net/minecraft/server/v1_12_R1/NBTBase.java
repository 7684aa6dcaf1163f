// Stand-in: the server's NBT tag.
package net.minecraft.server.v1_12_R1;

import java.io.Serializable;

public abstract class NBTBase implements Serializable {
    @Override
    public NBTBase clone() {
        // Copies by Java serialization, not by the server's own per-tag copy.
        return NBTCompressedStreamTools.read(NBTCompressedStreamTools.write(this));
    }
}
