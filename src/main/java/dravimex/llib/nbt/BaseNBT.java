/*
 * Wraps a server-side NBT compound object and reads and writes its entries by calling the
 * compound's own methods through ReflectUtil, so no server class is referenced at compile time.
 * The server classes are looked up once by name through ServerPackage when the class loads, and
 * every accessor works on the single shared compound field. Most setters and getters pass the key
 * and value straight to the method of the same name, while int, short and list values are first
 * wrapped in their tag objects and stored with the generic set method. Lists are read back from
 * the compound's internal map.
 */
package dravimex.llib.nbt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import dravimex.llib.util.ParamGroup;
import dravimex.llib.util.ReflectUtil;

/**
 * 基本NBT
 * 
 */
public class BaseNBT {

    /**
     * NBT结构
     */
    public Object compound;
    /**
     * NBTTagCompound类
     */
    public static Class<?> NBTTagCompoundClazz = ServerPackage.MINECRAFT_SERVER.getClass("NBTTagCompound");
    /**
     * NBTBase类
     */
    public static Class<?> NBTBaseClazz = ServerPackage.MINECRAFT_SERVER.getClass("NBTBase");
    /**
     * Tag classes that setInt, setShort and setNBTList build by hand before handing them to set.
     */
    public static Class<?> NBTTagIntClazz = ServerPackage.MINECRAFT_SERVER.getClass("NBTTagInt");
    public static Class<?> NBTTagShortClazz = ServerPackage.MINECRAFT_SERVER.getClass("NBTTagShort");
    public static Class<?> NBTTagListClazz = ServerPackage.MINECRAFT_SERVER.getClass("NBTTagList");

    /**
     * 创建新NBT
     */
    public BaseNBT() {
        // Starts from a new empty compound, so setters can be used right away.
        compound = ReflectUtil.create(NBTTagCompoundClazz);
    }

    /**
     * 创建包含指定NBT结构的NBT
     *
     * @param compound NBT
     */
    public BaseNBT(Object compound) {
        // Wraps an existing compound rather than copying it, so later changes show up in whoever
        // else holds that object.
        this.compound = compound;
    }

    public void setFloat(String key, float value) {
        ReflectUtil.doMethod(compound, "setFloat", new ParamGroup(key), new ParamGroup(value));
    }

    public void setDouble(String key, double value) {
        ReflectUtil.doMethod(compound, "setDouble", new ParamGroup(key), new ParamGroup(value));
    }

    public void setString(String key, String value) {
        ReflectUtil.doMethod(compound, "setString", new ParamGroup(key), new ParamGroup(value));
    }

    public void setByteArray(String key, byte[] value) {
        ReflectUtil.doMethod(compound, "setByteArray", new ParamGroup(key), new ParamGroup(value));
    }

    public void setIntArray(String key, int[] value) {
        ReflectUtil.doMethod(compound, "setIntArray", new ParamGroup(key), new ParamGroup(value));
    }

    public void setBoolean(String key, boolean value) {
        ReflectUtil.doMethod(compound, "setBoolean", new ParamGroup(key), new ParamGroup(value));
    }

    /**
     * A null value is skipped without touching the compound, so an existing entry under the key
     * stays as it was.
     */
    public void setInt(String key, Integer value) {
        if (value != null) {
            // The ParamGroup names int.class as the parameter type, so the reflective lookup
            // targets the int constructor rather than one taking the boxed Integer.
            Object nms = ReflectUtil.create(NBTTagIntClazz, new ParamGroup(value, int.class));
            // The tag is passed as NBTBase so that the set(String, NBTBase) overload matches the
            // lookup.
            ReflectUtil.doMethod(compound, "set",
                    new ParamGroup(key),
                    new ParamGroup(nms, NBTBaseClazz));
        }
    }

    public void setShort(String key, Short value) {
        if (value != null) {
            Object nms = ReflectUtil.create(NBTTagShortClazz, new ParamGroup(value, short.class));

            ReflectUtil.doMethod(compound, "set",
                    new ParamGroup(key),
                    new ParamGroup(nms, NBTBaseClazz));
        }
    }

    /**
     * Each element's compound is added to a new tag list in the given order, and the finished list
     * replaces anything under the key. An empty list stores an empty tag list.
     */
    public void setNBTList(String key, List<BaseNBT> list) {
        Object nms = ReflectUtil.create(NBTTagListClazz);
        for (BaseNBT nbt : list) {
            ReflectUtil.doMethod(nms, "add", new ParamGroup(nbt.compound, NBTBaseClazz));
        }
        ReflectUtil.doMethod(compound, "set", new ParamGroup(key, String.class), new ParamGroup(nms, NBTBaseClazz));
    }

    public float getFloat(String key) {
        return (float) ReflectUtil.doMethod(compound, "getFloat", new ParamGroup(key));
    }

    public double getDouble(String key) {
        return (double) ReflectUtil.doMethod(compound, "getDouble", new ParamGroup(key));
    }

    public String getString(String key) {
        return (String) ReflectUtil.doMethod(compound, "getString", new ParamGroup(key));
    }

    public byte[] getByteArray(String key) {
        return (byte[]) ReflectUtil.doMethod(compound, "getByteArray", new ParamGroup(key));
    }

    public int[] getIntArray(String key) {
        return (int[]) ReflectUtil.doMethod(compound, "getIntArray", new ParamGroup(key));
    }

    public BaseNBT getCompound(String key) {
        Object obj = ReflectUtil.doMethod(compound, "getCompound", new ParamGroup(key));
        return new BaseNBT(obj);
    }

    public List<BaseNBT> getList(String key) {
        List<BaseNBT> nbts = new ArrayList<>();
        // 直接读取内部map，避免按类型获取列表
        Map map = (Map) ReflectUtil.getField(compound, "map", true);
        Object list = map.get(key);
        // A missing key gives an empty list, not null.
        if (list != null) {
            // Each element is wrapped in its own BaseNBT that shares the underlying tag object.
            for (int i = 0; i < (int) ReflectUtil.doMethod(list, "size"); i++) {
                nbts.add(new BaseNBT(ReflectUtil.doMethod(list, "get", new ParamGroup(i, int.class))));
            }
        }

        return nbts;
    }

    public boolean getBoolean(String key) {
        return (boolean) ReflectUtil.doMethod(compound, "getBoolean", new ParamGroup(key));
    }

    public int getInt(String key) {
        return (int) ReflectUtil.doMethod(compound, "getInt", new ParamGroup(key));
    }

    public short getShort(String key) {
        return (short) ReflectUtil.doMethod(compound, "getShort", new ParamGroup(key));
    }

    public void remove(String key) {
        ReflectUtil.doMethod(compound, "remove", new ParamGroup(key));
    }

    public boolean isEmpty() {
        return (boolean) ReflectUtil.doMethod(compound, "isEmpty");
    }

    @Override
    public String toString() {
        // The compound's own text form.
        return compound.toString();
    }

}
