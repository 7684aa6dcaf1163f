/*
 * Wraps a Bukkit entity with its server-internal handle, reached by a reflective getHandle call,
 * and keeps the handle's goalSelector and targetSelector objects. Goals are added by passing a
 * priority and the object built by a PathfinderGoal's asNMS to the selector's a method. walkTo
 * sends coordinates and a speed to the entity's navigation. The clear methods replace a selector
 * with a new one, so the cached field is updated in the same call; otherwise later additions would
 * go to the discarded selector.
 */
package dravimex.llib.entity;

import dravimex.llib.entity.goal.PathfinderGoal;
import dravimex.llib.nbt.ServerPackage;
import dravimex.llib.util.ParamGroup;
import dravimex.llib.util.ReflectUtil;

import org.bukkit.entity.Entity;

//用来把生物转为NMS
public class NMSEntity {
    /**
     * These classes are resolved once, when this class loads, by simple name inside the server
     * package.
     */
    public static Class pathfinderGoalClass=ServerPackage.MINECRAFT_SERVER.getClass("PathfinderGoal");
    public static Class pathfinderGoalSelectorClass=ServerPackage.MINECRAFT_SERVER.getClass("PathfinderGoalSelector");
    public static Class methodProfilerClass=ServerPackage.MINECRAFT_SERVER.getClass("MethodProfiler");
    public Entity bukkitEntity;
    public Object nmsEntity;
    public Object goalSelector;
    public Object targetSelector;

    public NMSEntity(Entity bukkitEntity) {
        this.bukkitEntity=bukkitEntity;
        nmsEntity= ReflectUtil.doMethod(bukkitEntity,"getHandle");
        goalSelector= ReflectUtil.getField(nmsEntity,"goalSelector",false);
        targetSelector= ReflectUtil.getField(nmsEntity,"targetSelector",false);
    }

    public Object getNavigation(){
        return ReflectUtil.doMethod(nmsEntity,"getNavigation");
    }

    public void walkTo(double x,double y,double z,double speed){
        Object navigation=getNavigation();
        // Each argument is paired with its primitive type so the reflective lookup matches the
        // method taking four doubles.
        ReflectUtil.doMethod(navigation,"a",new ParamGroup(x,double.class),new ParamGroup(y,double.class),new ParamGroup(z,double.class),new ParamGroup(speed,double.class));
    }
    public void addGoalSelectorPathfinderGoal(PathfinderGoal goal,int priority){
        // The priority goes first, then the goal typed as PathfinderGoal.
        ReflectUtil.doMethod(goalSelector,"a",new ParamGroup(priority,int.class),new ParamGroup(goal.asNMS(),pathfinderGoalClass));
    }
    public void addTargetSelectorPathfinderGoal(PathfinderGoal goal,int priority){
        // Same call as for goal selection, but made on the target selector.
        ReflectUtil.doMethod(targetSelector,"a",new ParamGroup(priority,int.class),new ParamGroup(goal.asNMS(),pathfinderGoalClass));
    }
    //删除所有注册的PathfinderGoal(行为)
    public void clearGoalSelector(){
        // Clears by putting a fresh PathfinderGoalSelector, built around a new MethodProfiler,
        // into the entity's field and this wrapper, so everything added earlier is dropped.
        ReflectUtil.setField(ServerPackage.MINECRAFT_SERVER.getClass("EntityInsentient"),nmsEntity,"goalSelector", goalSelector=ReflectUtil.create(pathfinderGoalSelectorClass,new ParamGroup(ReflectUtil.create(methodProfilerClass),methodProfilerClass)),false);
    }
    //删除所有注册的TargetSelector(仇恨)
    public void clearTargetSelector(){
        ReflectUtil.setField(ServerPackage.MINECRAFT_SERVER.getClass("EntityInsentient"),nmsEntity,"targetSelector", targetSelector=ReflectUtil.create(pathfinderGoalSelectorClass,new ParamGroup(ReflectUtil.create(methodProfilerClass),methodProfilerClass)),false);
    }
}
