// Stand-in: the server's goal selector, keeping each goal with its priority.
package net.minecraft.server.v1_12_R1;

import java.util.LinkedHashMap;
import java.util.Map;

public class PathfinderGoalSelector {
    public final Map<PathfinderGoal, Integer> goals = new LinkedHashMap<>();

    public PathfinderGoalSelector(MethodProfiler profiler) {
    }

    public void a(int priority, PathfinderGoal goal) {
        goals.put(goal, priority);
    }
}
