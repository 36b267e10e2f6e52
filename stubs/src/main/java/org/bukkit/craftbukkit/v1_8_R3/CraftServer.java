// Stand-in for the game server's API (Bukkit 1.8): only what the plug-in calls.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/** The server: loads one plug-in, then turns typed player actions into the events a real server fires. */
public class CraftServer implements Server {
	private final File folder;
	private final PluginManager pluginManager = new PluginManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	/**
	 * Unlike CraftBukkit, recipes are kept in a public list that the tests read directly rather
	 * than through recipeIterator.
	 */
	public final List<Recipe> recipes = new ArrayList<Recipe>();
	private final Map<String, Player> players = new HashMap<String, Player>();

	/** folder: where plugins/ lies. */
	public CraftServer(File folder) {
		this.folder = folder;
	}

	/** java -jar server.jar PLUGIN.jar, then one action a line on standard input. */
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		CraftServer server = new CraftServer(new File("."));
		server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, CraftServer.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			server.act(line);
		}
	}

	/** Becomes the running server, then makes and enables the plug-in that the loader holds. */
	public JavaPlugin load(ClassLoader loader) throws Exception {
		Bukkit.setServer(this);
		JavaPlugin plugin = JavaPlugin.load(loader, folder);
		pluginManager.addPlugin(plugin);
		plugin.onEnable();
		console.sendMessage(plugin.getName() + " enabled: " + recipes.size() + " recipes, listeners " + pluginManager.listeners);
		return plugin;
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public boolean addRecipe(Recipe recipe) {
		return recipes.add(recipe);
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	/** The player of that name; an unknown name is an error. */
	public Player getPlayer(String name) {
		Player p = players.get(name);
		// An unknown name throws here, unlike CraftBukkit, which returns null.
		if (p == null) {
			throw new IllegalArgumentException("no player " + name);
		}
		return p;
	}

	/** Carries out one console action, then prints what the acting player holds. */
	public void act(String line) {
		String[] a = line.trim().split("\\s+");
		try {
			if (a[0].equals("join")) {
				players.put(a[1], new Player(a[1]));
			}
			Player p = getPlayer(a[1]);
			PlayerInventory inv = p.getInventory();
			switch (a[0]) {
			case "join":
				break;
			case "perm":
				p.addPermission(a[2]);
				break;
			case "mode":
				p.setGameMode(GameMode.valueOf(a[2].toUpperCase()));
				break;
			case "give":
				inv.setItem(inv.firstEmpty(), new ItemStack(material(a[2])));
				break;
			case "pass":
				PlayerInventory to = getPlayer(a[2]).getInventory();
				to.setItem(to.firstEmpty(), p.getItemInHand());
				p.setItemInHand(null);
				break;
			case "hold":
				int slot = Integer.parseInt(a[2]);
				if (slot < 0 || slot > 8) {
					throw new IllegalArgumentException("a hotbar slot is 0 to 8");
				}
				pluginManager.callEvent(new PlayerItemHeldEvent(p, slot));
				inv.setHeldItemSlot(slot);
				break;
			case "craft":
				craft(p, a);
				break;
			case "break":
				pluginManager.callEvent(new BlockBreakEvent(new Block(material(a[2])), p));
				break;
			case "click":
				pluginManager.callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, p.getItemInHand(), new Block(material(a[2]))));
				break;
			case "kill":
				Player victim = getPlayer(a[2]);
				victim.setKiller(p);
				victim.setLastDamageCause(new EntityDamageEvent(victim));
				pluginManager.callEvent(new PlayerDeathEvent(victim));
				break;
			case "die":
				pluginManager.callEvent(new PlayerDeathEvent(p));
				break;
			default:
				throw new IllegalArgumentException("unknown action " + a[0]);
			}
			console.sendMessage(p.getName() + " holds " + Objects.toString(p.getItemInHand(), "nothing"));
		} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			console.sendMessage("Cannot do '" + line + "': " + e.getMessage());
		}
	}

	private static Material material(String name) {
		Material m = Material.getMaterial(name.toUpperCase());
		if (m == null) {
			throw new IllegalArgumentException("unknown material " + name);
		}
		return m;
	}

	/** craft PLAYER M1 ... M9: the grid row by row; the first recipe that matches is crafted. */
	private void craft(Player p, String[] a) {
		if (a.length != 11) {
			throw new IllegalArgumentException("a grid is nine materials");
		}
		for (Recipe r : recipes) {
			// Only shaped recipes are matched here, unlike CraftBukkit, which also crafts
			// shapeless ones; any other recipe type fails this cast.
			if (matches((ShapedRecipe) r, a)) {
				CraftingInventory inv = new CraftingInventory();
				inv.setResult(r.getResult());
				InventoryView view = new InventoryView(p);
				pluginManager.callEvent(new PrepareItemCraftEvent(r, inv, view));
				CraftItemEvent event = new CraftItemEvent(r, view);
				pluginManager.callEvent(event);
				if (!event.isCancelled()) {
					p.setItemInHand(inv.getResult());
				}
				return;
			}
		}
		throw new IllegalArgumentException("no recipe has this grid");
	}

	/** Every slot holds its letter's ingredient, and AIR where the letter has none. */
	private static boolean matches(ShapedRecipe r, String[] a) {
		Map<Character, ItemStack> ingredients = r.getIngredientMap();
		for (int i = 0; i < 9; i++) {
			ItemStack want = ingredients.get(r.getShape()[i / 3].charAt(i % 3));
			if ((want == null ? Material.AIR : want.getType()) != material(a[i + 2])) {
				return false;
			}
		}
		return true;
	}
}
