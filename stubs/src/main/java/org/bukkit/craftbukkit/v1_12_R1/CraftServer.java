// Stand-in: a Minecraft 1.12.2 server with CraftBukkit, enough to load, enable, tick and stop plug-ins.
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.Zrips.CMI.Modules.Economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.map.MapCanvas;
import org.bukkit.map.MapRenderer;
import org.bukkit.map.MapView;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class CraftServer {
    private final File pluginsFolder;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Player> players = new ArrayList<>();
    private final List<World> worlds = Collections.singletonList(new World("world"));
    private final List<MapView> maps = new ArrayList<>();
    private final CommandSender console = new CommandSender();
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();

    public CraftServer(File pluginsFolder) throws IOException {
        this.pluginsFolder = pluginsFolder;
        Bukkit.setServer(this);
        // Turns bStats off before any plug-in starts it, so that nothing is sent.
        File metrics = new File(pluginsFolder, "bStats/config.yml");
        if (!metrics.exists()) {
            metrics.getParentFile().mkdirs();
            Files.write(metrics.toPath(), ("enabled: false\nserverUuid: " + UUID.randomUUID() + "\n").getBytes(StandardCharsets.UTF_8));
        }
        // Vault's economy, handed on to CMI's, as CMI registers it on a real server.
        servicesManager.register(net.milkbowl.vault.economy.Economy.class, new net.milkbowl.vault.economy.Economy() {
            @Override
            public boolean has(String name, double amount) {
                return Economy.has(name, amount);
            }

            @Override
            public double getBalance(String name) {
                return Economy.getBalance(name);
            }

            @Override
            public void withdrawPlayer(String name, double amount) {
                Economy.withdrawPlayer(name, amount);
            }

            @Override
            public void depositPlayer(String name, double amount) {
                Economy.depositPlayer(name, amount);
            }
        });
    }

    /**
     * Loads the plug-in whose plugin.yml the class loader holds, with its data folder in the
     * plugins folder, and enables it.
     */
    public JavaPlugin loadPlugin(ClassLoader loader) throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
        plugin.init(this, description, new File(pluginsFolder, description.getName()), loader);
        plugins.add(plugin);
        // Enables at once, so plug-ins start in argument order; Bukkit loads them all first and
        // enables them in dependency order.
        plugin.setEnabled(true);
        return plugin;
    }

    public void shutdown() {
        // Plug-ins are disabled in the order they were loaded, whereas Bukkit disables them in
        // reverse.
        for (JavaPlugin plugin : plugins) {
            plugin.setEnabled(false);
        }
    }

    public Player join(String name) {
        Player player = new Player(name, new Location(worlds.get(0), 0, 64, 0));
        players.add(player);
        return player;
    }

    public List<Player> getOnlinePlayers() {
        // The live list is returned and callers can change it; CraftBukkit gives an unmodifiable
        // view.
        return players;
    }

    public List<World> getWorlds() {
        return worlds;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public MapView createMap(World world) {
        MapView view = new MapView((short) maps.size(), world);
        view.addRenderer(new MapRenderer() {
            @Override
            public void render(MapView map, MapCanvas canvas, Player player) {
                // The stand-in's worlds have no terrain to draw.
            }
        });
        maps.add(view);
        return view;
    }

    public MapView getMap(short id) {
        // A negative id throws here, where CraftBukkit gives null for an id with no saved map.
        return id < maps.size() ? maps.get(id) : null;
    }

    /**
     * Loads and enables each plug-in jar named, ticks 20 times a second, and on "stop" or the end
     * of input disables the plug-ins and exits.
     */
    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer(new File("plugins"));
        for (String jar : args) {
            server.loadPlugin(new URLClassLoader(new URL[] {new File(jar).toURI().toURL()}, CraftServer.class.getClassLoader()));
        }
        ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor();
        // Ticks run on the executor's thread, not on the thread that enabled the plug-ins, which
        // on Bukkit is the same main thread.
        ticker.scheduleAtFixedRate(server.getScheduler()::tick, 50, 50, TimeUnit.MILLISECONDS);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        do {
            line = in.readLine();
        } while (line != null && !line.trim().equals("stop"));
        ticker.shutdown();
        ticker.awaitTermination(1, TimeUnit.SECONDS);
        server.shutdown();
        System.exit(0);
    }
}
