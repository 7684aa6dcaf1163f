/*
 * Reads the plugin's config.yml into static settings on LLib, opening a MySQL connection through
 * SqlUtil when it is enabled, and builds item stacks from YAML sections. loadConfig must run
 * before any code that reads those LLib fields or uses SqlUtil.conn.
 */
package dravimex.llib.loader;

import java.io.File;
import java.util.List;

import dravimex.llib.LLib;
import dravimex.llib.util.MathUtil;
import dravimex.llib.util.SqlUtil;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class LoaderUtil {
    public static void loadConfig(){
        // The bundled default is written first so that the file read just below exists on a first
        // start.
        LLib.ins.saveDefaultConfig();
        File file=new File(LLib.ins.getDataFolder(),"config.yml");
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
        LLib.debug=config.getBoolean("debug");
        LLib.useMysql=config.getBoolean("useMysql");
        // The connection fields are read only when useMysql is true; otherwise they keep their
        // earlier values and no connection is attempted.
        if (LLib.useMysql){
            LLib.url=config.getString("url");
            LLib.dataBase=config.getString("dataBase");
            LLib.name=config.getString("name");
            LLib.password=config.getString("password");
            SqlUtil.connect(LLib.url,LLib.dataBase,LLib.name,LLib.password);
        }
    }
    public static ItemStack readItemStack(YamlConfiguration config,String path){
        ItemStack ret=null;
        // Returns null when path is not a section, for example when the key is missing.
        if (config.isConfigurationSection(path)){
            String type=config.getString(path+".Type");
            int data=config.getInt(path+".Data");
            String name=config.getString(path+".Name");
            List<String> lore=config.getStringList(path+".Lore");
            // A numeric Type such as "35" is used as a numeric item id; otherwise the name is
            // upper-cased, so "stone" looks up STONE. Data becomes the damage value and is 0 when
            // absent.
            if (MathUtil.isNumeric(type)){
                ret=new ItemStack(Integer.parseInt(type),1,(short)data);
            }else{
                ret=new ItemStack(Material.getMaterial(type.toUpperCase()),1,(short)data);
            }
            ItemMeta meta=ret.getItemMeta();
            meta.setDisplayName(name);
            meta.setLore(lore);
            ret.setItemMeta(meta);
        }
        return ret;
    }
}
