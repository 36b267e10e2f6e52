/*
 * Tests the plug-in by loading it into the console-driven CraftServer and typing actions such as
 * join, perm, craft, break, hold and kill. A single server and its players are built once for the
 * class and shared by every test. The tests therefore use distinct player names. The craft helper
 * grants the craft permission before crafting, runs the follow-up actions, and returns the meta of
 * whatever the player then holds. The assertions check display names, lore and tags, and the
 * console lines the stub Player prints.
 */
package ru.LorneRio.StatTrack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ru.LorneRio.Config.STConfig;

/** The plug-in, as built, in the stand-in server, driven by the server's console actions. */
public class StatTrakerTest {
	/**
	 * Each grid starts with a space because it is appended directly after the player's name. The
	 * craft action then has eleven words: the action, the player and nine materials read row by
	 * row from the top left.
	 */
	static final String PICK = " DIAMOND DIAMOND DIAMOND REDSTONE STICK REDSTONE AIR STICK AIR";
	static final String AXE = " REDSTONE WOOD WOOD REDSTONE STICK WOOD AIR STICK AIR";
	static final String SPADE = " AIR GOLD_INGOT AIR REDSTONE STICK REDSTONE AIR STICK AIR";
	static final String HOE = " AIR IRON_INGOT IRON_INGOT REDSTONE STICK REDSTONE AIR STICK AIR";
	static final String SWORD = " AIR STONE AIR REDSTONE STONE REDSTONE AIR STICK AIR";

	/**
	 * The folder and server live for the whole class, so players, recipes and listeners carry over
	 * between tests.
	 */
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();
	static CraftServer server;

	@BeforeClass
	public static void start() throws Exception {
		server = new CraftServer(tmp.getRoot());
		// load makes this the current Bukkit server and enables the plug-in, so its config is
		// written under the temporary folder, where the first test reads it.
		server.load(StatTrakerTest.class.getClassLoader());
	}

	static void act(String... actions) {
		for (String a : actions) {
			server.act(a);
		}
	}

	static ItemMeta held(String player) {
		ItemStack item = server.getPlayer(player).getItemInHand();
		// An empty hand gives null, and an AIR item also gives null, because the stub ItemStack
		// has no meta for AIR.
		return item == null ? null : item.getItemMeta();
	}

	/** A new player with the permission crafts this grid, then the actions run; gives what the player holds. */
	static ItemMeta craft(String player, String grid, String... then) {
		// The permission comes before the craft; without it the craft is refused, as
		// craftWithoutPermissionIsRefused shows.
		act("join " + player, "perm " + player + " items.stattrack.craft", "craft " + player + grid);
		act(then);
		return held(player);
	}

	@Test
	public void enableWritesAbsentConfigAndRegisters() throws Exception {
		File config = new File(tmp.getRoot(), "plugins/StatTrakItems/config.yml");
		// The config written on enable must equal the bundled cfg.yml byte for byte.
		assertArrayEquals(Files.readAllBytes(new File("src/main/resources/cfg.yml").toPath()), Files.readAllBytes(config.toPath()));
		assertEquals(25, server.recipes.size());
		assertTrue(server.getPluginManager().listeners.get(0) instanceof StatTraker);

		// The second server's root is three parents above the file (config.yml, StatTrakItems,
		// plugins), so it finds this prewritten config on enable.
		File kept = new File(tmp.newFolder(), "plugins/StatTrakItems/config.yml");
		kept.getParentFile().mkdirs();
		Files.write(kept.toPath(), "itemPrefix: kept".getBytes());
		try {
			new CraftServer(kept.getParentFile().getParentFile().getParentFile()).load(getClass().getClassLoader());
		} finally {
			// Loading the second server made it current, so the shared server is restored even on
			// failure; otherwise later tests would act on the wrong server.
			Bukkit.setServer(server);
		}
		assertEquals("itemPrefix: kept", new String(Files.readAllBytes(kept.toPath())));
	}

	@Test
	public void craftGivesToolOwnedByCrafter() {
		ItemMeta pick = craft("Alex", PICK);
		// The name is the configured prefix, the item name, and the suffix with %stats replaced by
		// the count 0.
		assertEquals("§6StatTrak §fDiamond Pickaxe §7[§e0§7]", pick.getDisplayName());
		assertEquals(Arrays.asList("§7Blocks mined: §e0", "§7Owner: §eAlex"), pick.getLore());
		assertEquals(0, pick.tags.get("stats"));
		assertEquals("Alex", pick.tags.get("owner"));
	}

	@Test
	public void craftWithoutPermissionIsRefused() {
		PrintStream out = System.out;
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		// The refusal shows only as text printed by the stub Player, so standard output is
		// captured and restored in finally.
		System.setOut(new PrintStream(console));
		try {
			act("join Bob", "craft Bob" + PICK);
		} finally {
			System.setOut(out);
		}
		assertNull(held("Bob"));
		// The sound and smoke appear at height 65.0, one above the player's stored height of 64.
		assertTrue(console.toString().contains("Bob's inventory view is closed\nBob hears WOOD_CLICK at 0.0 65.0 0.0\nBob sees SMOKE at 0.0 65.0 0.0\n"));
	}

	@Test
	public void ownToolCountsListedBlocks() {
		ItemMeta pick = craft("Cid", PICK, "break Cid STONE");
		assertEquals("§6StatTrak §fDiamond Pickaxe §7[§e1§7]", pick.getDisplayName());
		assertEquals("§7Blocks mined: §e1", pick.getLore().get(0));
		assertEquals(1, pick.tags.get("stats"));
		assertEquals("§7Wood chopped: §e2", craft("Dan", AXE, "break Dan LOG", "break Dan LOG_2").getLore().get(0));
		assertEquals("§7Blocks dug: §e1", craft("Eve", SPADE, "break Eve SAND").getLore().get(0));
	}

	@Test
	public void otherBlocksModesPlainToolsAndOthersToolsCountNothing() {
		// Breaking DIRT adds nothing, and neither does breaking STONE in creative mode, so the
		// count stays 0.
		assertEquals("§7Blocks mined: §e0", craft("Fay", PICK, "break Fay DIRT", "mode Fay CREATIVE", "break Fay STONE").getLore().get(0));
		assertEquals("§7Wood chopped: §e0", craft("Gus", AXE, "break Gus STONE").getLore().get(0));
		// Hal's pickaxe passed to Ida counts nothing when Ida mines with it.
		craft("Hal", PICK, "join Ida", "pass Hal Ida", "break Ida STONE");
		assertEquals("§7Blocks mined: §e0", held("Ida").getLore().get(0));
		act("join Jo", "give Jo DIAMOND_PICKAXE", "break Jo STONE");
		// A pickaxe that was given rather than crafted stays without tags after mining.
		assertTrue(held("Jo").tags.isEmpty());
	}

	@Test
	public void killWithOwnSwordCounts() {
		PrintStream err = System.err;
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		System.setErr(new PrintStream(console));
		try {
			// A death with no killer must leave standard error empty.
			act("join Kim", "die Kim");
		} finally {
			System.setErr(err);
		}
		assertEquals("", console.toString());
		assertEquals("§7Kills: §e1", craft("Lou", SWORD, "kill Lou Kim").getLore().get(0));
	}

	@Test
	public void tillingDirtWithOwnHoeCounts() {
		// The right-click on DIRT counts and the one on GRASS does not, giving 1.
		assertEquals("§7Dirt tilled: §e1", craft("Max", HOE, "click Max DIRT", "click Max GRASS").getLore().get(0));
	}

	@Test
	public void ownerLabelShowsOnceForOthersAndGoesForOwner() {
		String name = craft("Ned", PICK).getDisplayName();
		// Selecting slot 0 twice must add the owner label only once.
		act("join Ola", "pass Ned Ola", "hold Ola 0", "hold Ola 0");
		assertEquals("§7Ned's §r" + name, held("Ola").getDisplayName());
		// Back in the owner's hand, the label is removed and the plain name returns.
		act("pass Ola Ned", "hold Ned 0");
		assertEquals(name, held("Ned").getDisplayName());
		ItemStack tool = new ItemStack(Material.IRON_AXE);
		ItemMeta meta = tool.getItemMeta();
		meta.setDisplayName("Axe");
		// This tool has a tag and a custom name but no owner, and its name must stay unchanged
		// when it is held.
		meta.tags.put("ench", 32);
		tool.setItemMeta(meta);
		server.getPlayer("Ola").getInventory().setItem(1, tool);
		act("hold Ola 1");
		assertEquals("Axe", held("Ola").getDisplayName());
	}

	@Test
	public void configCallsReadConfigYml() {
		assertEquals("§6StatTrak §f", STConfig.getItemPrefix());
		assertEquals(" §7[§e%stats§7]", STConfig.getItemSuffix());
		assertEquals("§7Kills: §e%kills", STConfig.getSwordLore().get(0));
		assertEquals("§7Owner: §e%Owner", STConfig.getRawUserString(new ItemStack(Material.GOLD_HOE)));
		// An item that is not a tool gives an empty user string.
		assertEquals("", STConfig.getRawUserString(new ItemStack(Material.STICK)));
	}
}
