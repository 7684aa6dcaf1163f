// Stand-in: the server's mob with AI: goal and target selectors and a navigation.
package net.minecraft.server.v1_12_R1;

public class EntityInsentient extends Entity {
    public PathfinderGoalSelector goalSelector = new PathfinderGoalSelector(new MethodProfiler());
    public PathfinderGoalSelector targetSelector = new PathfinderGoalSelector(new MethodProfiler());
    private final NavigationAbstract navigation = new NavigationAbstract();

    public NavigationAbstract getNavigation() {
        return navigation;
    }
}
