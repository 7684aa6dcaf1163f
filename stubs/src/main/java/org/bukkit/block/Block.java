// Stand-in: a Bukkit block with a block entity (a chest, say).
package org.bukkit.block;

import net.minecraft.server.v1_12_R1.TileEntity;

import org.bukkit.craftbukkit.v1_12_R1.block.CraftBlockEntityState;

public class Block {
    private final TileEntity tileEntity = new TileEntity();

    public CraftBlockEntityState getState() {
        return new CraftBlockEntityState(tileEntity);
    }
}
