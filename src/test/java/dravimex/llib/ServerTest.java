package dravimex.llib;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server in a temporary plugins folder and enables LLib on it, as the server's
 * main does with the jar.
 */
public abstract class ServerTest {
    /**
     * Shared by all tests in a class: started once before them and shut down after.
     */
    protected static CraftServer server;

    @BeforeAll
    static void startServer(@TempDir File plugins) throws Exception {
        server = start(plugins, null);
    }

    @AfterAll
    static void stopServer() {
        server.shutdown();
    }

    /**
     * Writes plugins/LLib/config.yml first when a config is given.
     */
    static CraftServer start(File plugins, String config) throws Exception {
        // The config must exist before loading, or the plugin writes its default.
        if (config != null) {
            File file = new File(plugins, "LLib/config.yml");
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), config.getBytes(StandardCharsets.UTF_8));
        }
        CraftServer started = new CraftServer(plugins);
        // The plugin is loaded from the test classpath instead of a jar.
        started.loadPlugin(ServerTest.class.getClassLoader());
        return started;
    }
}
