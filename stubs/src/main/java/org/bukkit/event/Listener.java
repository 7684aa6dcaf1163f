// Stand-in: Bukkit's marker for classes with event handlers.
package org.bukkit.event;

public interface Listener {
}
