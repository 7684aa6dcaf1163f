// Stand-in: a team, whose prefix shows before its entries; 1.12 refuses a prefix over 16 characters.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

public class Team {
    private final Set<String> entries = new HashSet<>();
    private String prefix = "";

    public void addEntry(String entry) {
        entries.add(entry);
    }

    public Set<String> getEntries() {
        return entries;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        if (prefix.length() > 16) {
            throw new IllegalArgumentException("Prefix '" + prefix + "' is longer than the limit of 16 characters");
        }
        this.prefix = prefix;
    }
}
