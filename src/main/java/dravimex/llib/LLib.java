/*
 * Bukkit plugin entry point. onEnable stores the instance in the static ins field, which VaultAPI
 * reads, and starts bStats metrics. It then prints a console banner, loads configuration through
 * LoaderUtil and registers GuiManager as an event listener. onDisable closes every GUI tracked in
 * GuiManager.guis.
 */
package dravimex.llib;

import dravimex.llib.gui.Gui;
import dravimex.llib.gui.GuiManager;
import dravimex.llib.loader.LoaderUtil;
import org.bstats.bukkit.Metrics;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class LLib extends JavaPlugin {

    /**
     * Set only in onEnable and null before it, so code that reads it has to run after the plugin
     * is enabled.
     */
    public static LLib ins;
    public static boolean debug;
    public static boolean useMysql;
    public static String url;
    public static String dataBase;
    public static String name;
    public static String password;

    public void onEnable() {
        ins = this;
        new Metrics(this,7501);
        getServer().getConsoleSender().sendMessage("§7[§e" + getName() + "§7]§a作者plugin_dev(示例作者)|QQ10000");
        LoaderUtil.loadConfig();
        getServer().getPluginManager().registerEvents(new GuiManager(), this);

    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.isOp()) {
            return false;
        }
        return false;
    }

    @Override
    public void onDisable() {
        for (Gui gui : GuiManager.guis.values()) {
            gui.close0();
            gui.player.closeInventory();
        }

    }

}
