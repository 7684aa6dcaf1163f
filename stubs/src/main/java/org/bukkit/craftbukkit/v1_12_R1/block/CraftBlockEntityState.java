// Stand-in: CraftBukkit's state of a block with a block entity, over the live block entity.
package org.bukkit.craftbukkit.v1_12_R1.block;

import net.minecraft.server.v1_12_R1.TileEntity;

public class CraftBlockEntityState {
    private final TileEntity tileEntity;

    public CraftBlockEntityState(TileEntity tileEntity) {
        this.tileEntity = tileEntity;
    }
}
