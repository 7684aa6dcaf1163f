// Stand-in: the server's AI goal.
package net.minecraft.server.v1_12_R1;

public abstract class PathfinderGoal {
}
