// Stand-in: a Bukkit entity over its server entity, which getHandle gives as CraftBukkit does.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    private final net.minecraft.server.v1_12_R1.Entity handle;
    private final Location location;

    public Entity(net.minecraft.server.v1_12_R1.Entity handle, Location location) {
        this.handle = handle;
        this.location = location;
    }

    public net.minecraft.server.v1_12_R1.Entity getHandle() {
        return handle;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }
}
