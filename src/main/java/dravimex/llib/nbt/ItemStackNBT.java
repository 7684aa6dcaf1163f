/*
 * Connects Bukkit item stacks to their NBT data through CraftBukkit's CraftItemStack and turns
 * lists of items into Base64 text and back. readByItem and writeToItemStack work on copies of the
 * item, taking the item's tag out as the compound and putting a compound back as the tag. toBase64
 * saves each item into a compound, collects these in a tag list and writes the list with a stream
 * helper; fromBase64 reads such a list back through readNbt and rebuilds each item. The two stream
 * methods are looked up once and kept in static fields. Most reflective failures are logged only
 * when LLib.debug is set and end in a null result.
 */
package dravimex.llib.nbt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import dravimex.llib.LLib;
import dravimex.llib.util.ParamGroup;
import dravimex.llib.util.ReflectUtil;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.external.biz.base64Coder.Base64Coder;

/**
 * 物品NBT
 * 
 */
public class ItemStackNBT extends BaseNBT {

    /**
     * 对应的NMS物品
     */
    public Object nmsItem;
    /**
     * CraftItemStack类
     */
    public static Class<?> CraftItemStackClazz = ServerPackage.CRAFTBUKKIT.getClass("inventory.CraftItemStack");

    /**
     * 创建新物品NBT
     */
    public ItemStackNBT() {
        // Starts with an empty compound; nmsItem stays null until a conversion sets it.
        compound = ReflectUtil.create(NBTTagCompoundClazz);
    }

    /**
     * 创建包含指定NBT的物品NBT
     *
     * @param compound NBT
     */
    public ItemStackNBT(Object compound) {
        this.compound = compound;
    }

    /**
     * 转为物品
     *
     * @return 物品
     */
    public ItemStack toItemStack() {
        // The compound is handed to the ItemStack constructor that takes a compound; if that gives
        // null, the static createStack method is tried instead.
        nmsItem = ReflectUtil.create(ServerPackage.MINECRAFT_SERVER.getClass("ItemStack"),
                new ParamGroup(compound, NBTTagCompoundClazz));
        if (nmsItem == null) {
            nmsItem = ReflectUtil.doStaticMethod(ServerPackage.MINECRAFT_SERVER.getClass("ItemStack"),
                    "createStack",
                    new ParamGroup(compound, NBTTagCompoundClazz));
        }
        // asBukkitCopy returns a new Bukkit stack, so later changes to nmsItem are not reflected
        // in it.
        return (ItemStack) ReflectUtil.doStaticMethod(CraftItemStackClazz, "asBukkitCopy", new ParamGroup(nmsItem));
    }

    /**
     * 读取物品
     *
     * @param item 物品
     * @return 物品 NBT
     */
    public static ItemStackNBT readByItem(ItemStack item) {
        ItemStackNBT ret = new ItemStackNBT();
        // asNMSCopy works on a copy, so edits to the returned compound do not reach the given item
        // until writeToItemStack is called.
        ret.nmsItem = ReflectUtil.doStaticMethod(CraftItemStackClazz, "asNMSCopy", new ParamGroup(item, ItemStack.class));
        // An item with no tag gets a fresh empty compound, so compound is not left null.
        ret.compound = (boolean) ReflectUtil.doMethod(ret.nmsItem, "hasTag") ? ReflectUtil.doMethod(ret.nmsItem, "getTag") : ReflectUtil.create(NBTTagCompoundClazz);
        return ret;
    }

    /**
     * 写入到物品
     *
     * @param item 物品
     * @return 物品
     */
    public ItemStack writeToItemStack(ItemStack item) {
        // The tag is set on a fresh copy of the argument, so the given item is left unchanged and
        // the caller must use the returned stack.
        nmsItem = ReflectUtil.doStaticMethod(CraftItemStackClazz, "asNMSCopy", new ParamGroup(item, ItemStack.class));
        ReflectUtil.doMethod(nmsItem, "setTag", new ParamGroup(compound, NBTTagCompoundClazz));
        return (ItemStack) ReflectUtil.doStaticMethod(CraftItemStackClazz, "asBukkitCopy", new ParamGroup(nmsItem));
    }

    /**
     * Stream write method, looked up on the first toBase64 call and reused afterwards.
     */
    private static Method WRITE_NBT;

    /**
     * 物品转Base64
     *
     * @param items 物品
     * @return Base64
     */
    public static String toBase64(List<ItemStack> items) {
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        DataOutputStream dataStream = new DataOutputStream(byteStream);
        Object nbtList = null;
        try {
            nbtList = ServerPackage.MINECRAFT_SERVER.getClass("NBTTagList").getConstructor().newInstance();
        } catch (IllegalAccessException | IllegalArgumentException | InstantiationException | NoSuchMethodException | SecurityException | InvocationTargetException ex) {
            if (LLib.debug) {
                Logger.getLogger(ItemStackNBT.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        try {
            for (ItemStack item : items) {
                Object craftItem = ServerPackage.CRAFTBUKKIT.getClass("inventory.CraftItemStack")
                        .getMethod("asCraftCopy", ItemStack.class).invoke(item, item);
                Object nbtCompound = ServerPackage.MINECRAFT_SERVER.getClass("NBTTagCompound").getConstructor().newInstance();
                if (craftItem != null) {
                    try {
                        // save fills nbtCompound with the whole stored item taken from a copy of
                        // the item.
                        Object nmsItem = ItemStackNBT.readByItem(item).nmsItem;
                        nmsItem.getClass().getMethod("save", ServerPackage.MINECRAFT_SERVER.getClass("NBTTagCompound"))
                                .invoke(nmsItem, nbtCompound);
                    } catch (NullPointerException ex) {
                        if (LLib.debug) {
                            Logger.getLogger(ItemStackNBT.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                }
                // One compound is appended per input item, in list order.
                nbtList.getClass().getMethod("add", ServerPackage.MINECRAFT_SERVER.getClass("NBTBase"))
                        .invoke(nbtList, nbtCompound);
            }
        } catch (IllegalAccessException | IllegalArgumentException | InstantiationException | NoSuchMethodException | SecurityException | InvocationTargetException ex) {
            if (LLib.debug) {
                Logger.getLogger(ItemStackNBT.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // The static method "a" taking an NBTBase and a DataOutput is looked up once; not finding
        // it is fatal here, unlike the logged failures above.
        if (WRITE_NBT == null) {
            try {
                WRITE_NBT = ServerPackage.MINECRAFT_SERVER
                        .getClass("NBTCompressedStreamTools")
                        .getDeclaredMethod("a", ServerPackage.MINECRAFT_SERVER.getClass("NBTBase"), DataOutput.class);
                WRITE_NBT.setAccessible(true);
            } catch (NoSuchMethodException | SecurityException ex) {
                throw new IllegalStateException("未找到写入方法", ex);
            }
        }
        try {
            // Called with a null target because the method is static; it writes the whole tag list
            // into the byte stream.
            WRITE_NBT.invoke(null, nbtList, dataStream);
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
            throw new IllegalArgumentException("无法写入" + nbtList + "至" + dataStream, ex);
        }
        // encodeLines produces Base64 broken into lines, which decodeLines in fromBase64 reverses.
        return Base64Coder.encodeLines(byteStream.toByteArray());
    }

    /**
     * base64转物品
     *
     * @param base64 base64
     * @return 物品
     */
    public static List<ItemStack> fromBase64(String base64) {
        ByteArrayInputStream byteInput = new ByteArrayInputStream(Base64Coder.decodeLines(base64));
        Object nbtList = ItemStackNBT.readNbt(new DataInputStream(byteInput));
        if (nbtList == null) {
            // A list that could not be read gives null rather than an empty list.
            return null;
        }
        List<ItemStack> items = new ArrayList<>();
        try {
            int size = (Integer) nbtList.getClass().getMethod("size").invoke(nbtList);
            for (int i = 0; i < size; i++) {
                Object nbtCompound = nbtList.getClass().getMethod("get", int.class).invoke(nbtList, i);
                // Empty compounds, such as those left by failed saves in toBase64, produce no
                // item, so output indexes can differ from input positions.
                if ((boolean) nbtCompound.getClass().getMethod("isEmpty").invoke(nbtCompound)) {
                    continue;
                }
                String version = ServerPackage.getServerVersion();
                // The second part of the version split on underscores is the minor number, so a
                // version shaped like v1_12_R1 gives 12 and v1_8_R3 gives 8.
                int subVersion = Integer.valueOf(version.split("_")[1]);
                // 1.11及以上版本通过构造器创建NMS物品，旧版本使用createStack
                if (subVersion >= 11) {
                    Constructor<?> constructor = ServerPackage.MINECRAFT_SERVER.getClass("ItemStack").getConstructor(ServerPackage.MINECRAFT_SERVER.getClass("NBTTagCompound"));
                    Object nmsItem = constructor.newInstance(nbtCompound);
                    // asCraftMirror is static and wraps the server stack instead of copying it;
                    // the first argument to invoke is ignored.
                    items.add((ItemStack) ServerPackage.CRAFTBUKKIT.getClass("inventory.CraftItemStack")
                            .getMethod("asCraftMirror", ServerPackage.MINECRAFT_SERVER.getClass("ItemStack")).invoke(nmsItem, nmsItem));
                } else {
                    // Older servers build the stack with the static createStack from the compound,
                    // then mirror it the same way.
                    items.add((ItemStack) ServerPackage.CRAFTBUKKIT.getClass("inventory.CraftItemStack")
                            .getMethod("asCraftMirror", ServerPackage.MINECRAFT_SERVER.getClass("ItemStack"))
                            .invoke(nbtCompound,
                                    ServerPackage.MINECRAFT_SERVER.getClass("ItemStack")
                                            .getMethod("createStack", ServerPackage.MINECRAFT_SERVER.getClass("NBTTagCompound"))
                                            .invoke(nbtCompound, nbtCompound)));
                }
            }
            return items;
        } catch (IllegalAccessException | IllegalArgumentException | InstantiationException | NoSuchMethodException | SecurityException | InvocationTargetException ex) {
            if (LLib.debug) {
                Logger.getLogger(ItemStackNBT.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return null;
    }

    /**
     * Stream read method, looked up on the first readNbt call and reused.
     */
    private static Method READ_NBT;

    /**
     * Reads one tag from the input with the cached static method "a" taking a DataInput, an int
     * and an NBTReadLimiter, and returns null if the method cannot be found or the call fails.
     */
    private static Object readNbt(DataInput input) {
        if (READ_NBT == null) {
            try {
                READ_NBT = ServerPackage.MINECRAFT_SERVER
                        .getClass("NBTCompressedStreamTools")
                        .getDeclaredMethod("a", DataInput.class, int.class,
                                ServerPackage.MINECRAFT_SERVER.getClass("NBTReadLimiter"));
                READ_NBT.setAccessible(true);
            } catch (NoSuchMethodException | SecurityException ex) {
                if (LLib.debug) {
                    Logger.getLogger(ItemStackNBT.class.getName()).log(Level.SEVERE, null, ex);
                }
                return null;
            }
        }
        try {
            // The limiter is built with the largest long, so the read is not cut short by its size
            // budget.
            Object limiter = ServerPackage.MINECRAFT_SERVER.getClass("NBTReadLimiter")
                    .getConstructor(long.class).newInstance(Long.MAX_VALUE);
            return READ_NBT.invoke(null, input, 0, limiter);
        } catch (IllegalAccessException | IllegalArgumentException | InstantiationException | NoSuchMethodException | SecurityException | InvocationTargetException ex) {
            if (LLib.debug) {
                Logger.getLogger(ItemStackNBT.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return null;
    }

}
