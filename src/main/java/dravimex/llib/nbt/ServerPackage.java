/*
 * Resolves server classes by short name under the versioned net.minecraft.server and
 * org.bukkit.craftbukkit packages. Each class that is found is cached in a shared map keyed by its
 * full name. A failed lookup returns null and is not cached, so it is tried again on the next
 * call.
 */
package dravimex.llib.nbt;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import dravimex.llib.LLib;

import org.bukkit.Bukkit;

public enum ServerPackage {
    MINECRAFT_SERVER("net.minecraft.server." + getServerVersion()),
    CRAFTBUKKIT("org.bukkit.craftbukkit." + getServerVersion());

    private final String path;
    public static HashMap<String, Class<?>> classMap = new HashMap<>();
    ServerPackage(String path) {
        this.path=path;
    }
    public Class<?> getClass(String className){
        String realPath=path+"."+className;
        // Keys are full names, so the same short name in the two packages gets two separate
        // entries.
        if (classMap.containsKey(realPath)){
            return classMap.get(realPath);
        }
        try {
            Class clazz= Class.forName(realPath);
            classMap.put(realPath,clazz);
            return clazz;
        } catch (ClassNotFoundException ex) {
            // Failures are logged only in debug mode, and callers must handle the null result.
            if (LLib.debug){
                Logger.getLogger(ServerPackage.class.getName()).log(Level.SEVERE, null, ex);
            }
            return null;
        }
    }
    public static String getServerVersion(){
        // Removes the first 23 characters of the server's package name, the length of
        // "org.bukkit.craftbukkit.", which leaves only the version segment.
        return Bukkit.getServer().getClass().getPackage().getName().substring(23);
    }
}
