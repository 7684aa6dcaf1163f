/*
 * Checks the NBT wrappers and entity helpers against the v1_12_R1 server classes. It covers the
 * lookup of server classes, typed reads and writes on BaseNBT, item, entity and block tags written
 * back, Base64 item lists, navigation and pathfinder goals on an NMSEntity, and ReflectUtil
 * returning null on failure. zombie and blade build new fixtures on each call, so tests share no
 * objects.
 */
package dravimex.llib;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import dravimex.llib.entity.NMSEntity;
import dravimex.llib.entity.goal.PathfinderGoal;
import dravimex.llib.entity.goal.PathfinderGoalFollowEntity;
import dravimex.llib.nbt.BaseNBT;
import dravimex.llib.nbt.EntityNBT;
import dravimex.llib.nbt.ItemStackNBT;
import dravimex.llib.nbt.ServerPackage;
import dravimex.llib.nbt.TileEntityNBT;
import dravimex.llib.util.ReflectUtil;

import net.minecraft.server.v1_12_R1.EntityInsentient;
import net.minecraft.server.v1_12_R1.NBTTagCompound;
import net.minecraft.server.v1_12_R1.NavigationAbstract;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

class NbtEntityTest extends ServerTest {
    private static LivingEntity zombie() {
        // Wraps a new EntityInsentient handle, so goal and navigation state can be read straight
        // off it.
        return new LivingEntity(new EntityInsentient(), null);
    }

    private static ItemStack blade() {
        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        ItemMeta meta = sword.getItemMeta();
        meta.setDisplayName("§bBlade");
        meta.setLore(Arrays.asList("sharp"));
        sword.setItemMeta(meta);
        return sword;
    }

    @Test
    void serverPackageFindsServerClasses() {
        assertEquals("v1_12_R1", ServerPackage.getServerVersion());
        assertSame(NBTTagCompound.class, ServerPackage.MINECRAFT_SERVER.getClass("NBTTagCompound"));
        // An unknown class name is expected to give null rather than an exception.
        assertNull(ServerPackage.MINECRAFT_SERVER.getClass("NoSuchClass"));
    }

    @Test
    void baseNbtKeepsEachType() {
        BaseNBT nbt = new BaseNBT();
        nbt.setFloat("f", 1.5f);
        nbt.setDouble("d", 2.5);
        nbt.setString("s", "text");
        nbt.setByteArray("b", new byte[] {1, 2});
        nbt.setIntArray("i", new int[] {3, 4});
        nbt.setBoolean("z", true);
        nbt.setInt("n", 7);
        nbt.setShort("h", (short) 8);
        // Setting a null Integer is expected to leave the earlier 7 in place.
        nbt.setInt("n", null);
        assertEquals(1.5f, nbt.getFloat("f"));
        assertEquals(2.5, nbt.getDouble("d"));
        assertEquals("text", nbt.getString("s"));
        assertArrayEquals(new byte[] {1, 2}, nbt.getByteArray("b"));
        assertArrayEquals(new int[] {3, 4}, nbt.getIntArray("i"));
        assertTrue(nbt.getBoolean("z"));
        assertEquals(7, nbt.getInt("n"));
        assertEquals(8, nbt.getShort("h"));

        BaseNBT first = new BaseNBT();
        first.setString("name", "a");
        BaseNBT second = new BaseNBT();
        second.setString("name", "b");
        nbt.setNBTList("l", Arrays.asList(first, second));
        // Compounds stored as a list come back in order, and an absent key gives an empty list
        // rather than null.
        List<BaseNBT> list = nbt.getList("l");
        assertEquals("a", list.get(0).getString("name"));
        assertEquals("b", list.get(1).getString("name"));
        assertTrue(nbt.getList("none").isEmpty());

        ((NBTTagCompound) nbt.compound).set("child", new NBTTagCompound());
        // getCompound is expected to return the live child compound: the x written through one
        // call is read back by the next.
        nbt.getCompound("child").setInt("x", 1);
        assertEquals(1, nbt.getCompound("child").getInt("x"));
        nbt.remove("s");
        // A removed string key is expected to read back as empty.
        assertEquals("", nbt.getString("s"));
        assertFalse(nbt.isEmpty());
        assertTrue(new BaseNBT().isEmpty());
    }

    @Test
    void itemStackNbtWritesToACopy() {
        ItemStack sword = blade();
        ItemStackNBT nbt = ItemStackNBT.readByItem(sword);
        nbt.setInt("level", 5);
        // writeToItemStack is expected to return a tagged copy that keeps type and meta, while the
        // original still matches a new blade and so carries no level tag.
        ItemStack written = nbt.writeToItemStack(sword);
        assertEquals(5, ItemStackNBT.readByItem(written).getInt("level"));
        assertEquals(Material.DIAMOND_SWORD, written.getType());
        assertEquals("§bBlade", written.getItemMeta().getDisplayName());
        assertTrue(sword.isSimilar(blade()));

        ItemStackNBT diamonds = new ItemStackNBT();
        diamonds.setString("id", "minecraft:diamond");
        diamonds.setInt("Count", 3);
        // An item is expected to be built from id and Count alone, here three diamonds.
        ItemStack made = diamonds.toItemStack();
        assertEquals(Material.DIAMOND, made.getType());
        assertEquals(3, made.getAmount());
    }

    @Test
    void base64KeepsItems() {
        ItemStackNBT tagged = ItemStackNBT.readByItem(blade());
        tagged.setInt("level", 5);
        List<ItemStack> items = Arrays.asList(tagged.writeToItemStack(blade()), new ItemStack(Material.STONE, 64), new ItemStack(Material.ENDER_PEARL, 16));
        List<ItemStack> back = ItemStackNBT.fromBase64(ItemStackNBT.toBase64(items));
        assertEquals(3, back.size());
        for (int i = 0; i < 3; i++) {
            assertTrue(items.get(i).isSimilar(back.get(i)));
            assertEquals(items.get(i).getAmount(), back.get(i).getAmount());
        }
        // Cutting the encoded text to 8 characters is expected to make decoding give null rather
        // than throw.
        assertNull(ItemStackNBT.fromBase64(ItemStackNBT.toBase64(items).substring(0, 8)));
    }

    @Test
    void entityAndBlockNbtWriteBack() {
        LivingEntity zombie = zombie();
        EntityNBT entity = EntityNBT.readByEntity(zombie);
        entity.setFloat("Health", 5);
        // A tag that is read, changed and written back must show in a fresh read, here Health 5.
        entity.writeToEntity(zombie);
        assertEquals(5f, EntityNBT.readByEntity(zombie).getFloat("Health"));

        Block chest = new Block();
        TileEntityNBT block = TileEntityNBT.readByBlock(chest);
        block.setString("CustomName", "Loot");
        block.writeToBlock(chest);
        assertEquals("Loot", TileEntityNBT.readByBlock(chest).getString("CustomName"));
    }

    @Test
    void nmsEntityWalksAndKeepsGoalsAfterClearing() {
        LivingEntity zombie = zombie();
        EntityInsentient handle = (EntityInsentient) zombie.getHandle();
        NMSEntity entity = new NMSEntity(zombie);
        // walkTo is expected to pass x, y, z and speed to the handle's navigation unchanged.
        entity.walkTo(1, 2, 3, 1.5);
        NavigationAbstract navigation = handle.getNavigation();
        assertArrayEquals(new double[] {1, 2, 3, 1.5}, new double[] {navigation.x, navigation.y, navigation.z, navigation.speed});

        net.minecraft.server.v1_12_R1.PathfinderGoal server = new net.minecraft.server.v1_12_R1.PathfinderGoal() {
        };
        PathfinderGoal goal = new PathfinderGoal() {
            @Override
            public Object asNMS() {
                return server;
            }
        };
        entity.addGoalSelectorPathfinderGoal(goal, 2);
        entity.addTargetSelectorPathfinderGoal(goal, 1);
        // Each selector maps a server goal to its priority, so adding the same goal to both
        // selectors keeps priorities 2 and 1 apart.
        assertEquals(2, handle.goalSelector.goals.get(server));
        assertEquals(1, handle.targetSelector.goals.get(server));

        entity.clearGoalSelector();
        entity.clearTargetSelector();
        assertTrue(handle.goalSelector.goals.isEmpty());
        assertTrue(handle.targetSelector.goals.isEmpty());
        // Clearing empties both maps but leaves the entity able to take goals again, here at
        // priority 3.
        entity.addGoalSelectorPathfinderGoal(goal, 3);
        assertEquals(3, handle.goalSelector.goals.get(server));
    }

    @Test
    void followGoalIsBuiltOnEachCall() {
        LivingEntity follower = zombie();
        PathfinderGoalFollowEntity goal = new PathfinderGoalFollowEntity(follower, 1.2, 3, 10);
        net.minecraft.server.v1_12_R1.PathfinderGoalFollowEntity server = (net.minecraft.server.v1_12_R1.PathfinderGoalFollowEntity) goal.asNMS();
        // Each asNMS call builds a new server goal, whose fields copy the constructor's entity
        // handle, speed, stop distance and area size, the last two as floats.
        assertNotSame(server, goal.asNMS());
        assertSame(follower.getHandle(), server.entity);
        assertEquals(1.2, server.speed);
        assertEquals(3f, server.stopDistance);
        assertEquals(10f, server.areaSize);
        new NMSEntity(follower).addGoalSelectorPathfinderGoal(goal, 1);
        // Adding the follow goal puts exactly one entry in the follower's goal selector.
        assertEquals(1, ((EntityInsentient) follower.getHandle()).goalSelector.goals.size());
    }

    @Test
    void reflectUtilGivesNullOnFailure() {
        assertNull(ReflectUtil.doMethod(new NBTTagCompound(), "noSuchMethod"));
        // getClass gives null for the unknown name, so create calls getConstructor on null; the
        // NullPointerException is caught like any other failure, and null comes back.
        assertNull(ReflectUtil.create(ServerPackage.MINECRAFT_SERVER.getClass("NoSuchClass")));
        // A missing declared field throws NoSuchFieldException inside field, which also ends as
        // null.
        assertNull(ReflectUtil.getField(new NBTTagCompound(), "noSuchField", true));
    }
}
