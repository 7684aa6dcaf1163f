/*
 * Base goal type; subclasses override asNMS to build the internal goal.
 */
package dravimex.llib.entity.goal;

public class PathfinderGoal {
    public Object asNMS(){
        return null;
    };
}
