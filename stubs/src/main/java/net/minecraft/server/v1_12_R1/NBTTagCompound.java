// Stand-in: the server's compound tag; a number reads back in any number type, as on the server.
package net.minecraft.server.v1_12_R1;

import java.util.Map;
import java.util.TreeMap;

public class NBTTagCompound extends NBTBase {
    /**
     * A sorted map, so keys iterate alphabetically; the server's compound uses a hash map.
     */
    private final Map<String, NBTBase> map = new TreeMap<>();

    public void set(String key, NBTBase tag) {
        map.put(key, tag);
    }

    public void setByte(String key, byte value) {
        set(key, new NBTTagValue(value));
    }

    public void setShort(String key, short value) {
        set(key, new NBTTagShort(value));
    }

    public void setFloat(String key, float value) {
        set(key, new NBTTagValue(value));
    }

    public void setDouble(String key, double value) {
        set(key, new NBTTagValue(value));
    }

    public void setString(String key, String value) {
        set(key, new NBTTagValue(value));
    }

    public void setByteArray(String key, byte[] value) {
        set(key, new NBTTagValue(value));
    }

    public void setIntArray(String key, int[] value) {
        set(key, new NBTTagValue(value));
    }

    public void setBoolean(String key, boolean value) {
        setByte(key, (byte) (value ? 1 : 0));
    }

    public NBTBase get(String key) {
        return map.get(key);
    }

    private Object value(String key) {
        NBTBase tag = map.get(key);
        return tag instanceof NBTTagValue ? ((NBTTagValue) tag).data : null;
    }

    private Number number(String key) {
        Object value = value(key);
        return value instanceof Number ? (Number) value : 0;
    }

    public byte getByte(String key) {
        return number(key).byteValue();
    }

    public short getShort(String key) {
        return number(key).shortValue();
    }

    public int getInt(String key) {
        return number(key).intValue();
    }

    public float getFloat(String key) {
        return number(key).floatValue();
    }

    public double getDouble(String key) {
        return number(key).doubleValue();
    }

    public boolean getBoolean(String key) {
        return getByte(key) != 0;
    }

    public String getString(String key) {
        Object value = value(key);
        return value instanceof String ? (String) value : "";
    }

    public byte[] getByteArray(String key) {
        Object value = value(key);
        return value instanceof byte[] ? (byte[]) value : new byte[0];
    }

    public int[] getIntArray(String key) {
        Object value = value(key);
        return value instanceof int[] ? (int[]) value : new int[0];
    }

    public NBTTagCompound getCompound(String key) {
        NBTBase tag = map.get(key);
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    public void remove(String key) {
        map.remove(key);
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    /**
     * Merges copies of the other compound's tags into this one.
     */
    public void a(NBTTagCompound other) {
        // Each tag, nested compounds included, replaces what is under its key; the server merges a
        // nested compound into one already there.
        for (Map.Entry<String, NBTBase> entry : other.map.entrySet()) {
            map.put(entry.getKey(), entry.getValue().clone());
        }
    }

    @Override
    public NBTTagCompound clone() {
        return (NBTTagCompound) super.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NBTTagCompound && map.equals(((NBTTagCompound) other).map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }
}
