/*
 * Reads and writes a block's tile-entity NBT. It takes the tileEntity field from CraftBukkit's
 * block state through reflection, then calls the server's save or load method with a compound.
 */
package dravimex.llib.nbt;

import dravimex.llib.util.ParamGroup;
import dravimex.llib.util.ReflectUtil;

import org.bukkit.block.Block;

public class TileEntityNBT extends BaseNBT{
    public static TileEntityNBT readByBlock(Block block){
        TileEntityNBT ret=new TileEntityNBT();
        // Each call fetches a new block state and reads the tile entity that state refers to.
        Object tileEntity=ReflectUtil.getField(ServerPackage.CRAFTBUKKIT.getClass("block.CraftBlockEntityState"),block.getState(),"tileEntity",true);
        Object nbt= ReflectUtil.create(NBTTagCompoundClazz);
        // save fills the new empty compound in place, and that compound becomes this object's
        // data.
        ReflectUtil.doMethod(tileEntity,"save",new ParamGroup(nbt,NBTTagCompoundClazz));
        ret.compound=nbt;
        return ret;
    }
    public void writeToBlock(Block block){
        Object tileEntity=ReflectUtil.getField(ServerPackage.CRAFTBUKKIT.getClass("block.CraftBlockEntityState"),block.getState(),"tileEntity",true);
        // Loads this object's stored compound into the tile entity found through a fresh block
        // state.
        ReflectUtil.doMethod(tileEntity,"load",new ParamGroup(compound,NBTTagCompoundClazz));
    }
}
