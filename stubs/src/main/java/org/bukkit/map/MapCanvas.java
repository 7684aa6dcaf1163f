// Stand-in: a map's 128x128 canvas; a pixel holds the RGB colour drawn there.
package org.bukkit.map;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

public class MapCanvas {
    private final BufferedImage pixels = new BufferedImage(128, 128, BufferedImage.TYPE_INT_RGB);

    public void drawImage(int x, int y, Image image) {
        Graphics graphics = pixels.getGraphics();
        graphics.drawImage(image, x, y, null);
        graphics.dispose();
    }

    /**
     * Gives RGB here; Bukkit's getPixel gives a map-palette byte.
     */
    public int getPixel(int x, int y) {
        return pixels.getRGB(x, y);
    }
}
