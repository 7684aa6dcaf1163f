/*
 * Creates a map item whose only renderer draws a given image, using a new map view made in the
 * server's first loaded world.
 */
package dravimex.llib.map;

import java.awt.image.BufferedImage;

import dravimex.llib.LLib;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.map.MapCanvas;
import org.bukkit.map.MapRenderer;
import org.bukkit.map.MapView;

public class ImageMap {
    public static ItemStack byImage(BufferedImage img){
        ItemStack map=new ItemStack(Material.MAP);
        MapView view= LLib.ins.getServer().createMap(LLib.ins.getServer().getWorlds().get(0));
        // Clearing the view's existing renderers leaves the image as the only thing drawn on the
        // map.
        for (MapRenderer renderer:view.getRenderers()){
            view.removeRenderer(renderer);
        }
        view.addRenderer(new MapRenderer() {
            @Override
            public void render(MapView map, MapCanvas canvas, Player player) {
                // On each render the centre is set to half the image size, so a 128 by 128 image
                // gives a centre of 64, 64.
                map.setCenterX(img.getWidth()/2);
                map.setCenterZ(img.getHeight()/2);
                canvas.drawImage(0,0,img);
            }
        });
        // The item is tied to the new view through its damage value, which holds the map id.
        map.setDurability(view.getId());
        return map;
    }
}
