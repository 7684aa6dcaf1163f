/*
 * Exercises the helper APIs on a running server. It covers items loaded from YAML; adding,
 * counting and removing inventory items; hand items and max health on an entity; colour stripping
 * and random ranges; MD5 digests; image maps; a sidebar scoreboard refreshed by the scheduler; and
 * money moved through the Vault and CMI wrappers.
 */
package dravimex.llib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import dravimex.llib.api.CMIAPI;
import dravimex.llib.api.LLibAPI;
import dravimex.llib.api.VaultAPI;
import dravimex.llib.loader.LoaderUtil;
import dravimex.llib.map.ImageMap;
import dravimex.llib.scoreboard.BasicScoreboard;
import dravimex.llib.util.MD5Util;

import net.minecraft.server.v1_12_R1.EntityInsentient;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.map.MapCanvas;
import org.bukkit.map.MapView;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HelperTest extends ServerTest {
    /**
     * Lines that the scoreboard's onShow returns; the test reassigns this field to change what the
     * next refresh shows.
     */
    private List<String> next = Arrays.asList("§aLine one", "Line two is longer than sixteen", "3");
    private int shows;

    @Test
    void readItemStackByNameOrId(@TempDir File dir) throws Exception {
        File file = new File(dir, "items.yml");
        // sword names its material and gem uses a numeric id, and the test expects both to
        // resolve, with Data read as durability, an amount of 1 by default, and a missing section
        // giving null.
        Files.write(file.toPath(), "sword:\n  Type: diamond_sword\n  Data: 3\n  Name: '§bBlade'\n  Lore: [one, two]\ngem:\n  Type: 264\n".getBytes(StandardCharsets.UTF_8));
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
        ItemStack sword = LoaderUtil.readItemStack(config, "sword");
        assertEquals(Material.DIAMOND_SWORD, sword.getType());
        assertEquals(1, sword.getAmount());
        assertEquals(3, sword.getDurability());
        assertEquals("§bBlade", sword.getItemMeta().getDisplayName());
        assertEquals(Arrays.asList("one", "two"), sword.getItemMeta().getLore());
        assertEquals(Material.DIAMOND, LoaderUtil.readItemStack(config, "gem").getType());
        assertNull(LoaderUtil.readItemStack(config, "missing"));
    }

    @Test
    void addItemSafelyDropsWhatDoesNotFit() {
        Player player = server.join("packer");
        LLibAPI.addItemSafely(player, new ItemStack(Material.STONE, 10));
        // On an empty inventory, the ten stones land in slot 0.
        assertEquals(10, player.getInventory().getItem(0).getAmount());

        for (int i = 0; i < 35; i++) {
            player.getInventory().setItem(i, new ItemStack(Material.DIRT, 64));
        }
        player.getInventory().setItem(35, new ItemStack(Material.STONE, 60));
        // Slots 0 to 34 are full of dirt and slot 35 holds 60 stone, so of the ten stones, 4 fill
        // slot 35 to 64 and the other 6 are expected to drop as one item entity at the player's
        // location.
        LLibAPI.addItemSafely(player, new ItemStack(Material.STONE, 10));
        assertEquals(64, player.getInventory().getItem(35).getAmount());
        Item drop = (Item) player.getWorld().getEntities().get(0);
        assertEquals(6, drop.getItemStack().getAmount());
        assertSame(player.getLocation(), drop.getLocation());
    }

    @Test
    void inventoryHasAndRemovesItems() {
        Inventory inv = server.join("holder").getInventory();
        inv.setItem(0, new ItemStack(Material.STONE, 4));
        inv.setItem(1, new ItemStack(Material.STONE, 64));
        // There are 4 + 64 = 68 stone in all, so 68 is present and 69 is not; a list fails when
        // any of its items, here the diamond, is missing.
        assertTrue(LLibAPI.inventoryHasItem(inv, new ItemStack(Material.STONE, 68)));
        assertFalse(LLibAPI.inventoryHasItem(inv, new ItemStack(Material.STONE, 69)));
        assertFalse(LLibAPI.inventoryHasItems(inv, Arrays.asList(new ItemStack(Material.STONE), new ItemStack(Material.DIAMOND))));

        // Removing 10 empties slot 0, which held 4, and takes the other 6 from slot 1, leaving 58;
        // the later 8 + 50 then removes exactly those 58.
        LLibAPI.inventoryRemoveItem(inv, new ItemStack(Material.STONE, 10));
        assertNull(inv.getItem(0));
        assertEquals(58, inv.getItem(1).getAmount());
        LLibAPI.inventoryRemoveItems(inv, Arrays.asList(new ItemStack(Material.STONE, 8), new ItemStack(Material.STONE, 50)));
        assertNull(inv.getItem(1));
    }

    @Test
    void handItemsAndMaxHealth() {
        // Built around a new EntityInsentient handle; nothing is put in its off hand, so that slot
        // reads as AIR.
        LivingEntity zombie = new LivingEntity(new EntityInsentient(), null);
        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        LLibAPI.setItemInHand(zombie, sword);
        assertSame(sword, LLibAPI.getItemInHand(zombie));
        assertEquals(Material.AIR, LLibAPI.getItemInOffHand(zombie).getType());
        LLibAPI.setMaxHealth(zombie, 40);
        assertEquals(40, LLibAPI.getMaxHealth(zombie));
    }

    @Test
    void removeColorAndRandom() {
        assertEquals("Hello World", LLibAPI.removeColor("§aHello §lWorld§r"));
        // Equal bounds give that bound. Over 100 draws, the int form is expected to yield every
        // value from 1 to 3, so both ends are inclusive, while the double form stays in [1, 2).
        assertEquals(5, LLibAPI.getRandom(5, 5));
        Set<Integer> wholes = new HashSet<>();
        for (int i = 0; i < 100; i++) {
            wholes.add(LLibAPI.getRandom(1, 3));
            double part = LLibAPI.getRandom(1.0, 2.0);
            assertTrue(part >= 1 && part < 2);
        }
        assertEquals(new HashSet<>(Arrays.asList(1, 2, 3)), wholes);
    }

    @Test
    void md5OfTextAndFile(@TempDir File dir) throws Exception {
        File file = new File(dir, "hello.txt");
        Files.write(file.toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        // The string and a file holding the same UTF-8 bytes must give the same digest.
        assertEquals("5d41402abc4b2a76b9719d911017c592", MD5Util.md5("hello"));
        assertEquals("5d41402abc4b2a76b9719d911017c592", MD5Util.md5(file));
    }

    @Test
    void imageMapDrawsItsImage() {
        BufferedImage image = new BufferedImage(128, 128, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(Color.RED);
        graphics.fillRect(0, 0, 128, 128);
        // One blue pixel at (5, 7) on a red 128 by 128 image lets the canvas check show that the
        // image is drawn at its own pixel positions.
        image.setRGB(5, 7, Color.BLUE.getRGB());
        ItemStack map = ImageMap.byImage(image);
        assertEquals(Material.MAP, map.getType());
        // The map item's durability is its map id, which is used here to look up the view.
        MapView view = server.getMap(map.getDurability());
        assertSame(server.getWorlds().get(0), view.getWorld());
        assertEquals(1, view.getRenderers().size());

        MapCanvas canvas = view.render(server.join("viewer"));
        assertEquals(Color.BLUE.getRGB(), canvas.getPixel(5, 7));
        assertEquals(Color.RED.getRGB(), canvas.getPixel(0, 0));
        assertEquals(64, view.getCenterX());
        assertEquals(64, view.getCenterZ());
        // Each byImage call is expected to create a new map with its own id.
        assertNotEquals(map.getDurability(), ImageMap.byImage(image).getDurability());
    }

    @Test
    void scoreboardShowsLinesAsPrefixes() {
        Player player = server.join("reader");
        BasicScoreboard board = new BasicScoreboard("Info", next) {
            @Override
            public List<String> onShow(List<String> shown) {
                shows++;
                return next;
            }
        };
        board.show(player);
        assertSame(board.scoreboard, player.getScoreboard());
        assertSame(board.objective, board.scoreboard.getObjective(DisplaySlot.SIDEBAR));
        assertEquals("Info", board.objective.getName());
        // The first tick fills the sidebar. Three lines give scores 2 down to 0, and each line is
        // a team named by its score, whose entry is § plus that digit and whose prefix holds the
        // text cut to 16 characters, so the second line ends at "long".
        Bukkit.getScheduler().tick();
        assertEquals(2, board.objective.getScore("§2").getScore());
        assertTrue(board.scoreboard.getTeam("2").getEntries().contains("§2"));
        assertEquals(Arrays.asList("§aLine one", "Line two is long", "3"), prefixes(board));

        next = Arrays.asList("a", "b", "c");
        // After next changes, 19 more ticks still show the old lines and the 20th shows the new
        // ones, so a refresh runs every 20 ticks.
        for (int i = 0; i < 19; i++) {
            Bukkit.getScheduler().tick();
        }
        assertEquals("§aLine one", prefixes(board).get(0));
        Bukkit.getScheduler().tick();
        assertEquals(next, prefixes(board));

        board.show(player);
        shows = 0;
        for (int i = 0; i < 20; i++) {
            Bukkit.getScheduler().tick();
        }
        // Once the player holds another scoreboard, 40 more ticks add no onShow call, leaving only
        // the one made in the 20 ticks after the second show.
        player.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
        for (int i = 0; i < 40; i++) {
            Bukkit.getScheduler().tick();
        }
        assertEquals(1, shows);
    }

    private static List<String> prefixes(BasicScoreboard board) {
        return Arrays.asList(board.scoreboard.getTeam("2").getPrefix(), board.scoreboard.getTeam("1").getPrefix(), board.scoreboard.getTeam("0").getPrefix());
    }

    @Test
    void vaultMovesMoney() {
        VaultAPI vault = new VaultAPI();
        vault.giveMoney("alice", 100);
        assertEquals(100, vault.getMoney("alice"));
        assertTrue(vault.hasMoney("alice", 50));
        assertFalse(vault.hasMoney("alice", 150));
        vault.takeMoney("alice", 30);
        assertEquals(70, vault.getMoney("alice"));
    }

    @Test
    void cmiMovesMoneySeenThroughVault() {
        CMIAPI cmi = new CMIAPI();
        cmi.giveMoney("bob", 100);
        assertEquals(100, cmi.getMoney("bob"));
        assertTrue(cmi.hasMoney("bob", 50));
        assertFalse(cmi.hasMoney("bob", 150));
        cmi.takeMoney("bob", 30);
        // A balance given through CMI reads the same through VaultAPI, so both act on one account.
        assertEquals(70, new VaultAPI().getMoney("bob"));
    }
}
