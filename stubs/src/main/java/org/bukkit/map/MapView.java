// Stand-in: a map of a world, drawn by its renderers in order.
package org.bukkit.map;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.World;
import org.bukkit.entity.Player;

public class MapView {
    private final short id;
    private final World world;
    /**
     * Starts empty here; Bukkit's map view starts with the server's own renderer in this list.
     */
    private final List<MapRenderer> renderers = new ArrayList<>();
    private int centerX;
    private int centerZ;

    public MapView(short id, World world) {
        this.id = id;
        this.world = world;
    }

    public short getId() {
        return id;
    }

    public World getWorld() {
        return world;
    }

    public List<MapRenderer> getRenderers() {
        return new ArrayList<>(renderers);
    }

    public void addRenderer(MapRenderer renderer) {
        renderers.add(renderer);
    }

    public boolean removeRenderer(MapRenderer renderer) {
        return renderers.remove(renderer);
    }

    public int getCenterX() {
        return centerX;
    }

    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    public int getCenterZ() {
        return centerZ;
    }

    public void setCenterZ(int centerZ) {
        this.centerZ = centerZ;
    }

    public MapCanvas render(Player player) {
        MapCanvas canvas = new MapCanvas();
        for (MapRenderer renderer : renderers) {
            renderer.render(this, canvas, player);
        }
        return canvas;
    }
}
