// Stand-in: the Bukkit attribute that LLib reads.
package org.bukkit.attribute;

public enum Attribute {
    GENERIC_MAX_HEALTH
}
