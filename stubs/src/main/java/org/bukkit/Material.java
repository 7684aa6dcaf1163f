// Stand-in: a few of Bukkit's 1.12 materials, with their legacy ids and stack sizes.
package org.bukkit;

public enum Material {
    AIR(0, 0), STONE(1, 64), DIRT(3, 64), DIAMOND(264, 64), DIAMOND_SWORD(276, 1), PAPER(339, 64), MAP(358, 64), ENDER_PEARL(368, 16);

    private final int id;
    private final int maxStackSize;

    Material(int id, int maxStackSize) {
        this.id = id;
        this.maxStackSize = maxStackSize;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
