// Stand-in: the server's list tag.
package net.minecraft.server.v1_12_R1;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> list = new ArrayList<>();

    /**
     * Takes any tag type; the server's list holds one type only.
     */
    public void add(NBTBase tag) {
        list.add(tag);
    }

    public NBTBase get(int index) {
        return list.get(index);
    }

    public String getString(int index) {
        return String.valueOf(((NBTTagValue) list.get(index)).data);
    }

    public int size() {
        return list.size();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NBTTagList && list.equals(((NBTTagList) other).list);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }
}
