// Stand-in: a Bukkit world, keeping the entities dropped in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;
    private final List<Entity> entities = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Item dropItemNaturally(Location location, ItemStack item) {
        Item drop = new Item(location, item.clone());
        entities.add(drop);
        return drop;
    }

    /**
     * Returns the stored list itself; CraftBukkit returns a new list on each call.
     */
    public List<Entity> getEntities() {
        return entities;
    }
}
