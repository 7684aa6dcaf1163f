/*
 * Copies an entity's NBT data into a compound by calling methods on the server entity behind the
 * Bukkit handle through reflection, and writes a compound back. The methods are found by name:
 * "save" for reading and "f" for writing.
 */
package dravimex.llib.nbt;

import dravimex.llib.util.ParamGroup;
import dravimex.llib.util.ReflectUtil;

import org.bukkit.entity.Entity;

public class EntityNBT extends BaseNBT{
    public static EntityNBT readByEntity(Entity entity){
        EntityNBT ret=new EntityNBT();
        Object nmsEntity= ReflectUtil.doMethod(entity,"getHandle");
        // A fresh empty compound is filled in place by save and then kept as this object's
        // compound.
        Object nbt=ReflectUtil.create(NBTTagCompoundClazz);
        ReflectUtil.doMethod(nmsEntity,"save",new ParamGroup(nbt,NBTTagCompoundClazz));
        ret.compound=nbt;
        return ret;
    }
    public void writeToEntity(Entity entity){
        Object nmsEntity= ReflectUtil.doMethod(entity,"getHandle");
        ReflectUtil.doMethod(nmsEntity,"f",new ParamGroup(compound,NBTTagCompoundClazz));
    }
}
