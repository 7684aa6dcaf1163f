// Stand-in: an objective, with a score per entry.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Objective {
    private final String name;
    private final Map<String, Score> scores = new HashMap<>();
    private DisplaySlot displaySlot;

    public Objective(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public DisplaySlot getDisplaySlot() {
        return displaySlot;
    }

    /**
     * Unlike Bukkit, leaves another objective in this slot.
     */
    public void setDisplaySlot(DisplaySlot displaySlot) {
        this.displaySlot = displaySlot;
    }

    public Score getScore(String entry) {
        return scores.computeIfAbsent(entry, key -> new Score());
    }
}
