/*
 * Holds the settings of a follow goal. asNMS builds the server's PathfinderGoalFollowEntity by
 * reflection from a wrapped entity handle, the speed and two float distances.
 */
package dravimex.llib.entity.goal;

import dravimex.llib.entity.NMSEntity;
import dravimex.llib.nbt.ServerPackage;
import dravimex.llib.util.ParamGroup;
import dravimex.llib.util.ReflectUtil;

import org.bukkit.entity.Entity;

public class PathfinderGoalFollowEntity extends PathfinderGoal{
    public Entity follow;
    public NMSEntity nmsEntity;
    public double speed;
    public float stopDistance;
    public float areaSize;
    public PathfinderGoalFollowEntity(Entity follow,double speed,float stopDistance,float areaSize){
        this.follow=follow;
        // The wrapper is built from the entity passed as follow, and its handle becomes the first
        // constructor argument in asNMS.
        nmsEntity=new NMSEntity(follow);
        this.speed=speed;
        this.stopDistance=stopDistance;
        this.areaSize=areaSize;
    }

    @Override
    public Object asNMS(){
        // Parameter types must match exactly: the handle typed as EntityInsentient, then a double
        // and two floats.
        return ReflectUtil.create(ServerPackage.MINECRAFT_SERVER.getClass("PathfinderGoalFollowEntity"),new ParamGroup(nmsEntity.nmsEntity,ServerPackage.MINECRAFT_SERVER.getClass("EntityInsentient")),new ParamGroup(speed,double.class),new ParamGroup(stopDistance,float.class),new ParamGroup(areaSize,float.class));
    }

}
