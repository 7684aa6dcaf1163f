// Stand-in: one leaf tag (a number, a string or an array), in place of the server's typed leaf tags.
package net.minecraft.server.v1_12_R1;

import java.util.Arrays;
import java.util.Objects;

public class NBTTagValue extends NBTBase {
    final Object data;

    public NBTTagValue(Object data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NBTTagValue && Objects.deepEquals(data, ((NBTTagValue) other).data);
    }

    @Override
    public int hashCode() {
        return Arrays.deepHashCode(new Object[] {data});
    }
}
