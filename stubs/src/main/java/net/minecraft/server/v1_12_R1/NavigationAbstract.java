// Stand-in: the server's navigation; it records the target it is sent to and finds no path.
package net.minecraft.server.v1_12_R1;

public class NavigationAbstract {
    public double x;
    public double y;
    public double z;
    public double speed;

    public boolean a(double x, double y, double z, double speed) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.speed = speed;
        return true;
    }
}
