/*
 * Static helpers for random numbers in a range, inventory counting, adding and removing items. It
 * also has cross-version wrappers that try a newer Bukkit method and fall back to an older one
 * when NoSuchMethodError is thrown. Inventory scans count a slot as occupied only when
 * checkItemNull says so, and they match stacks with isSimilar, so amounts are summed across all
 * matching slots. inventoryHasItems and inventoryRemoveItems apply the single-item versions to
 * each list entry in order.
 */
package dravimex.llib.api;

import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class LLibAPI {
    public static Random rnd = new Random();

    //获取两个整数之间的随机数
    public static int getRandom(int min, int max) {
        // Both ends are included: nextInt(max - min + 1) gives 0..max-min, so min 2 and max 5
        // yields 2 + 0..3, which is 2..5. max must not be below min, or nextInt gets a bound of
        // zero or less and throws.
        if (min == max) return min;
        else {
            return min + rnd.nextInt(max - min + 1);
        }

    }

    //获取两个小数之间的随机数
    public static double getRandom(double min, double max) {
        // The range is half-open [min, max) because Math.random is below 1; for example min 1.0,
        // max 3.0 and a random value of 0.5 give 2.0.
        if (min == max) return min;
        else {
            return (Math.random() * (max - min) + min);
        }

    }

    //安全的addItem
    public static void addItemSafely(Player player, ItemStack item) {
        PlayerInventory inv = player.getInventory();
        //检查inv是否有空间
        int count = 0;
        // Only the 36 main slots 0..35 are counted. A similar stack adds its remaining room, an
        // empty or AIR slot adds a full stack, and a different item adds nothing. With a max stack
        // of 64, a slot holding 60 of the item plus one empty slot gives 4 + 64 = 68.
        for (int i = 0; i < 4 * 9; i++) {
            ItemStack itemInv = inv.getItem(i);
            if (checkItemNull(itemInv)) {
                if (itemInv.isSimilar(item)) {
                    count += item.getMaxStackSize() - itemInv.getAmount();
                }
            } else {
                count += item.getMaxStackSize();
            }
        }

        // If the room covers the whole amount the item is added as is. Otherwise exactly count
        // items are added and the rest is dropped at the player, so 100 items with 68 room adds 68
        // and drops 32.
        if (count >= item.getAmount()) {
            //有空间直接add
            inv.addItem(item);
        } else {
            //空间不足
            ItemStack fitting = item.clone();
            fitting.setAmount(count);
            inv.addItem(fitting);
            ItemStack rest = item.clone();
            rest.setAmount(item.getAmount() - count);
            //丢剩余的物品
            player.getWorld().dropItemNaturally(player.getLocation(), rest);

        }

    }

    //为了适配低版本服务器.
    public static void setItemInHand(LivingEntity le, ItemStack item) {
        // setItemInMainHand throws NoSuchMethodError on servers that lack it, and the single-hand
        // setItemInHand is used instead.
        try {
            le.getEquipment().setItemInMainHand(item);
        } catch (NoSuchMethodError ex) {
            le.getEquipment().setItemInHand(item);
        }
    }

    public static ItemStack getItemInHand(LivingEntity le) {
        try {
            return le.getEquipment().getItemInMainHand();
        } catch (NoSuchMethodError ex) {
            return le.getEquipment().getItemInHand();
        }
    }

    public static ItemStack getItemInOffHand(LivingEntity le) {
        try {
            return le.getEquipment().getItemInOffHand();
        } catch (NoSuchMethodError ex) {
            // Without an off-hand method this returns an AIR stack rather than null.
            return new ItemStack(Material.AIR);
        }
    }

    public static double getMaxHealth(LivingEntity le) {
        try {
            // Reads the attribute's base value, so attribute modifiers are not included in the
            // result.
            return le.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue();
        } catch (NoSuchMethodError ex) {
            return le.getMaxHealth();
        }
    }

    public static void setMaxHealth(LivingEntity le, double health) {
        try {
            le.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(health);
        } catch (NoSuchMethodError ex) {
            le.setMaxHealth(health);
        }
    }

    public static String removeColor(String line) {
        // Removes each section sign together with the one letter or digit after it, so "§aHi§r"
        // becomes "Hi".
        return line.replaceAll("§[A-Za-z0-9]", "");

    }

    //判断inv是否有items里的所有物品
    public static boolean inventoryHasItems(Inventory inv, List<ItemStack> items) {
        for (ItemStack item : items) {
            if (!inventoryHasItem(inv, item)) return false;
        }
        return true;
    }

    //判断inv是否有item
    public static boolean inventoryHasItem(Inventory inv, ItemStack item) {
        int count = 0;
        int amount = item.getAmount();
        // Scans only the first 36 slots and returns as soon as the matched total reaches the
        // wanted amount; wanting 10 with stacks of 4 and 7 returns true at the second stack.
        for (int i = 0; i < 4 * 9; i++) {
            ItemStack itemInv = inv.getItem(i);
            if (checkItemNull(itemInv)) {
                if (itemInv.isSimilar(item)) {
                    count += itemInv.getAmount();
                    if (count >= amount) return true;
                }
            }
        }
        return false;
    }

    //从一个inv中移除items里的物品
    public static void inventoryRemoveItems(Inventory inv, List<ItemStack> items) {
        for (ItemStack item : items) {
            inventoryRemoveItem(inv, item);
        }
    }

    //从一个inv中移除item
    public static void inventoryRemoveItem(Inventory inv, ItemStack item) {
        // count is what still has to be removed. Unlike the checks above, this walks every slot of
        // inv. A stack larger than count is reduced; otherwise the slot is cleared, and count then
        // drops by that stack's amount. Removing 10 from stacks of 6 and 8 clears the 6 and leaves
        // 4 in the second stack.
        int count = item.getAmount();
        for (int i = 0; i < inv.getSize(); i++) {
            if (count <= 0) {
                break;
            }
            ItemStack itemInv = inv.getItem(i);
            if (checkItemNull(itemInv)) {
                if (itemInv.isSimilar(item)) {
                    int amount = itemInv.getAmount();
                    if (amount - count > 0) {
                        itemInv.setAmount(amount - count);
                    } else {
                        inv.setItem(i, null);
                    }
                    count -= amount;
                }
            }
        }
    }

    public static boolean checkItemNull(ItemStack item) {
        // True for a real item, meaning a stack that is neither null nor AIR; callers read true as
        // an occupied slot.
        return item != null && item.getType() != Material.AIR;
    }

}
