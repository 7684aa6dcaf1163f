// Stand-in: a Bukkit command; LLib declares none.
package org.bukkit.command;

public class Command {
}
