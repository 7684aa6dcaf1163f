// Stand-in: base of Bukkit's events.
package org.bukkit.event;

/**
 * Needs no getHandlers or handler list here, unlike Bukkit's Event.
 */
public abstract class Event {
}
