package dravimex.llib;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import dravimex.llib.gui.Gui;
import dravimex.llib.gui.GuiManager;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartStopTest {
    @Test
    void startPrintsBannerWritesConfigAndListens(@TempDir File plugins) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        System.setOut(new PrintStream(console, true, "UTF-8"));
        CraftServer server;
        try {
            server = ServerTest.start(plugins, null);
        } finally {
            System.setOut(out);
        }
        assertTrue(console.toString("UTF-8").contains("§7[§eLLib§7]§a作者plugin_dev(示例作者)|QQ10000"));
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

        ServerTest.start(plugins, "debug: true\n").shutdown();
        assertTrue(LLib.debug);
    }

    @Test
    void stopWithNoGuiOpen(@TempDir File plugins) throws Exception {
        CraftServer server = ServerTest.start(plugins, null);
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
        assertDoesNotThrow(server::shutdown);
        assertNull(bob.getOpenInventory());
        assertNull(carol.getOpenInventory());
        assertTrue(GuiManager.guis.isEmpty());
    }
}
