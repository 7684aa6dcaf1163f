// Stand-in: the server's follow goal, keeping what it is built with.
package net.minecraft.server.v1_12_R1;

public class PathfinderGoalFollowEntity extends PathfinderGoal {
    public final EntityInsentient entity;
    public final double speed;
    public final float stopDistance;
    public final float areaSize;

    public PathfinderGoalFollowEntity(EntityInsentient entity, double speed, float stopDistance, float areaSize) {
        this.entity = entity;
        this.speed = speed;
        this.stopDistance = stopDistance;
        this.areaSize = areaSize;
    }
}
