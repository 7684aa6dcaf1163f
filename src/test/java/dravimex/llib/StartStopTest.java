/*
 * Starts and stops LLib on a separate server in each test, each with its own temporary plugins
 * folder. It checks the start banner and the default config, the GuiManager listener, that
 * shutdown closes open guis, and MySQL use from config. startPrinting captures console output
 * during a start for the tests that check printed text.
 */
package dravimex.llib;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import dravimex.llib.gui.Gui;
import dravimex.llib.gui.GuiManager;
import dravimex.llib.util.SqlUtil;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartStopTest {
    /**
     * Set by startPrinting so that the test can reach the server it started.
     */
    private CraftServer server;

    /**
     * Starts LLib and gives what the start printed to standard output and standard error.
     */
    private String startPrinting(File plugins, String config) throws Exception {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        System.setOut(new PrintStream(console, true, "UTF-8"));
        // Standard error goes to the same capture stream, so the returned text interleaves both
        // outputs in the order they were written.
        System.setErr(System.out);
        try {
            server = ServerTest.start(plugins, config);
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return console.toString("UTF-8");
    }

    @Test
    void startPrintsBannerWritesConfigAndListens(@TempDir File plugins) throws Exception {
        assertTrue(startPrinting(plugins, null).contains("§7[§eLLib§7]§a作者plugin_dev(示例作者)|QQ10000"));
        // With no config given, the written config.yml is expected to equal the bundled resource
        // byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/resources/config.yml")), Files.readAllBytes(new File(plugins, "LLib/config.yml").toPath()));
        assertSame(server, LLib.ins.getServer());
        assertTrue(LLib.ins.isEnabled());
        assertFalse(LLib.debug);
        assertFalse(LLib.useMysql);
        // GuiManager listens: a click reaches the clicker's gui, which cancels it.
        Player alice = server.join("alice");
        new Gui("Start", 9).open(alice);
        InventoryClickEvent click = new InventoryClickEvent(alice.getOpenInventory(), 0);
        server.getPluginManager().callEvent(click);
        assertTrue(click.isCancelled());
        server.shutdown();

        // A second start with debug set shows that the setting is read from config; LLib.debug is
        // static and keeps its value after shutdown, so it can be checked then.
        ServerTest.start(plugins, "debug: true\n").shutdown();
        assertTrue(LLib.debug);
    }

    @Test
    void stopWithNoGuiOpen(@TempDir File plugins) throws Exception {
        CraftServer server = ServerTest.start(plugins, null);
        // Shutdown with an empty gui map must not throw, and it must disable the plugin.
        assertDoesNotThrow(server::shutdown);
        assertFalse(LLib.ins.isEnabled());
    }

    @Test
    void stopClosesEveryOpenGui(@TempDir File plugins) throws Exception {
        CraftServer server = ServerTest.start(plugins, null);
        Player bob = server.join("bob");
        Player carol = server.join("carol");
        new Gui("Bob", 9).open(bob);
        new Gui("Carol", 9).open(carol);
        // Shutdown is expected to close each open gui inventory and to leave GuiManager.guis
        // empty.
        assertDoesNotThrow(server::shutdown);
        assertNull(bob.getOpenInventory());
        assertNull(carol.getOpenInventory());
        assertTrue(GuiManager.guis.isEmpty());
    }

    @Test
    void mysqlFromConfig(@TempDir File plugins) throws Exception {
        // Needs a MySQL server reachable at the configured URL, with a test database.
        ServerTest.start(plugins, "useMysql: true\nurl: jdbc:mysql://127.0.0.1:3306/\ndataBase: test\nname: root\npassword: ''\n");
        SqlUtil.createTable("llib_demo(id INT, name VARCHAR(16))");
        try (Statement clear = SqlUtil.conn.createStatement(); PreparedStatement insert = SqlUtil.conn.prepareStatement("INSERT INTO llib_demo VALUES (?, ?)")) {
            // Rows left by an earlier run are deleted, so ids 1 and 2 are the only rows read back.
            clear.execute("DELETE FROM llib_demo");
            for (int id = 1; id <= 2; id++) {
                insert.setInt(1, id);
                insert.setString(2, "name" + id);
                insert.executeUpdate();
            }
        }
        try (ResultSet rows = SqlUtil.dispatch("SELECT name FROM llib_demo ORDER BY id")) {
            assertTrue(rows.next());
            assertEquals("name1", rows.getString(1));
            assertTrue(rows.next());
            assertEquals("name2", rows.getString(1));
            assertFalse(rows.next());
        }
        // Invalid SQL is expected to make dispatch return null instead of throwing.
        assertNull(SqlUtil.dispatch("SELECT FROM nothing"));
        SqlUtil.close();
        assertTrue(SqlUtil.conn.isClosed());
    }

    @Test
    void mysqlConnectFailureLeavesNoConnection(@TempDir File plugins) throws Exception {
        // Cleared first, so that a connection left by another test does not decide the final null
        // check.
        SqlUtil.conn = null;
        // No database is expected to listen on port 1, so connecting fails, an error line is
        // printed and conn stays null.
        assertTrue(startPrinting(plugins, "useMysql: true\nurl: jdbc:mysql://127.0.0.1:1/\ndataBase: test\nname: root\npassword: ''\n").contains("连接数据库异常:"));
        assertNull(SqlUtil.conn);
    }
}
