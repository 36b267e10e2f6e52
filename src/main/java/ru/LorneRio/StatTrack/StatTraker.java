/*
 * Counts uses of tools and swords that players craft from redstone-bearing shaped recipes
 * registered by addShapedRecipie. When the viewer has the craft permission, craftItem swaps the
 * crafting result for a tagged copy from createSTItem; without it, onCraft cancels the craft.
 * Through reflection, the tag on a server-internal copy of the item holds an integer "stats" and
 * the crafter's name as "owner". Block breaks, player kills and hoeing dirt by the owner in
 * survival each call addItemStats, which raises the count and rebuilds name and lore from STConfig
 * templates. onSwitch marks the name of a held item that belongs to someone else.
 */
package ru.LorneRio.StatTrack;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;

import ru.LorneRio.Config.STConfig;
import ru.LorneRio.Utils.ReflectionUtils;

/**
 * Handlers read the item's tag through reflection each time they need it, and the owner check
 * compares the tag's owner name with the acting player's name, so an item only counts for the
 * player it was made for.
 */
public class StatTraker implements Listener{
	HashMap<Player,Integer> schedulers = new HashMap<Player, Integer>();
	
	@EventHandler
	public void blockBreak(BlockBreakEvent e){
		Player p = e.getPlayer();
		ItemStack item = p.getItemInHand();
		// Only survival players holding a real item they own can raise a count; an untagged item
		// gives an empty owner, which cannot equal a player's name.
		if(p.getGameMode() == GameMode.SURVIVAL && item != null && item.getType() != Material.AIR && getItemOwner(item).equals(p.getName())){
			if(isStatTrack(item)){
				if(item != null && item.getType() != Material.AIR){
					Material m = item.getType();
					//tree's
					if(m == Material.DIAMOND_AXE || m == Material.IRON_AXE || m == Material.GOLD_AXE || m == Material.STONE_AXE || m == Material.WOOD_AXE){
						if(e.getBlock().getType() == Material.LOG || e.getBlock().getType() == Material.LOG_2){
							// addItemStats returns the updated stack, and it has to be put back
							// into the hand for the new count to show.
							p.setItemInHand(addItemStats(item, p));
						}
					}
					//blocks
					else if(m == Material.DIAMOND_PICKAXE || m == Material.IRON_PICKAXE || m == Material.GOLD_PICKAXE || m == Material.STONE_PICKAXE || m == Material.WOOD_PICKAXE){
						Material mat = e.getBlock().getType();
						// Pickaxes count only this fixed set of stone, ore, mineral-block, iron
						// and nether blocks; any other block, such as glass, is ignored.
						if(mat == Material.STONE
								|| mat == Material.COBBLESTONE
								|| mat == Material.MOSSY_COBBLESTONE
								|| mat == Material.DIAMOND_ORE
								|| mat == Material.DIAMOND_BLOCK
								|| mat == Material.COAL_ORE
								|| mat == Material.COAL_BLOCK
								|| mat == Material.GOLD_ORE
								|| mat == Material.GOLD_BLOCK
								|| mat == Material.IRON_ORE
								|| mat == Material.IRON_BLOCK
								|| mat == Material.IRON_FENCE
								|| mat == Material.IRON_DOOR_BLOCK
								|| mat == Material.REDSTONE_ORE
								|| mat == Material.GLOWING_REDSTONE_ORE
								|| mat == Material.REDSTONE_BLOCK
								|| mat == Material.EMERALD_ORE
								|| mat == Material.EMERALD_BLOCK
								|| mat == Material.QUARTZ_ORE
								|| mat == Material.QUARTZ_BLOCK
								|| mat == Material.NETHER_BRICK
								|| mat == Material.NETHER_FENCE
								|| mat == Material.NETHERRACK){
							p.setItemInHand(addItemStats(item, p));
						}
					}
					//spaded
					else if(m == Material.DIAMOND_SPADE || m == Material.IRON_SPADE || m == Material.GOLD_SPADE || m == Material.STONE_SPADE || m == Material.WOOD_SPADE){
						Material mat = e.getBlock().getType();
						// Shovels count dirt, farmland (SOIL), soul sand, sand, gravel and grass,
						// and nothing else.
						if(mat == Material.DIRT  || mat == Material.SOIL || mat == Material.SOUL_SAND || mat == Material.SAND || mat == Material.GRAVEL || mat == Material.GRASS)
							p.setItemInHand(addItemStats(item, p));
					}
				}	
			}
		}
	}
	
	@EventHandler
	public void onKill(PlayerDeathEvent e){
		Player victim = e.getEntity();
		// A death with no recorded damage cause is skipped before the killer is looked up.
		if(victim.getLastDamageCause() != null && victim.getLastDamageCause().getEntityType() == EntityType.PLAYER){
			Player killer = victim.getKiller();
			// getKiller can return null when no player made the kill, so it is checked before the
			// killer's hand is read; kills also count only in survival.
			if(killer != null && killer.getGameMode() == GameMode.SURVIVAL){
				ItemStack item = killer.getItemInHand();
				if(item != null){
					Material m = item.getType();
					// The count rises only when the killer holds their own tagged sword; tagged
					// tools and other weapons are ignored.
					if(isStatTrack(item) && getItemOwner(item).equals(killer.getName())){
						if(m == Material.DIAMOND_SWORD || m == Material.IRON_SWORD || m == Material.GOLD_SWORD || m == Material.STONE_SWORD || m == Material.WOOD_SWORD){
							killer.setItemInHand(addItemStats(item, killer));
						}
					}	
				}
			}
		}
	}
	
	@EventHandler
	public void onFarm(PlayerInteractEvent e){
		Player p = e.getPlayer();
		if(p.getGameMode() == GameMode.SURVIVAL){
			// The interaction's item may be null when the hand is empty, which the null check
			// covers.
			ItemStack item = e.getItem();
			if(item != null && item.getType() != Material.AIR){
				Material m = item.getType();
				if(m == Material.DIAMOND_HOE || m == Material.IRON_HOE || m == Material.GOLD_HOE || m == Material.STONE_HOE || m == Material.WOOD_HOE){
					// A hoe counts only a right-click by its owner on plain dirt; clicking grass
					// or farmland leaves the count unchanged.
					if(isStatTrack(item) && getItemOwner(item).equals(p.getName()))
						if(e.getAction() == Action.RIGHT_CLICK_BLOCK)
							if(e.getClickedBlock().getType() == Material.DIRT)
								if(e.getClickedBlock().getType() != Material.SOIL)
									p.setItemInHand(addItemStats(item, p));
				}	
			}
		}
	}
	
	@EventHandler
	public void craftItem(PrepareItemCraftEvent e){
		// getRecipe gives null when the grid matches nothing, and the instanceof test is then
		// false, so empty or unmatched grids are ignored.
		Recipe r_old = e.getRecipe();
		if(r_old instanceof ShapedRecipe){
			ShapedRecipe r = (ShapedRecipe) r_old;
			Player p = (Player) e.getView().getPlayer();
			ItemStack item = e.getRecipe().getResult();
			// A tool result whose recipe uses redstone, as the grids from addShapedRecipie do, is
			// swapped in the preview for a tagged copy owned by the viewer, but only with the
			// items.stattrack.craft permission; without it the plain result stays and onCraft
			// blocks taking it.
			if(isTool(item) && r.getIngredientMap().values().contains(new ItemStack(Material.REDSTONE)))
				if(p.hasPermission("items.stattrack.craft"))
					e.getInventory().setResult(createSTItem(item, p));
		}
	}
		
	@EventHandler
	public void onSwitch(PlayerItemHeldEvent e){
		Player p = e.getPlayer();
		// The item is read by the event's new slot index, so the check applies to the item being
		// switched to.
		ItemStack item = p.getInventory().getItem(e.getNewSlot());
		if(item != null && item.getType() != Material.AIR)
			if(isStatTrack(item))
				if(getItemOwner(item).equals(p.getName()) == false){
					ItemMeta meta = item.getItemMeta();
					if(!(meta.getDisplayName().contains("§7" + getItemOwner(item) + "'s" + " §r"))){
						meta.setDisplayName("§7" + getItemOwner(item) + "'s" + " §r" + meta.getDisplayName());
						item.setItemMeta(meta);
						// The changed stack is written back into the slot so the new name is
						// shown.
						p.getInventory().setItem(e.getNewSlot(), item);
					}	
				}else{
					// When the owner selects the item, the same prefix string is rebuilt and
					// removed, restoring the plain name.
					ItemMeta meta = item.getItemMeta();
					if((meta.getDisplayName().contains("§7" + getItemOwner(item) + "'s" + " §r"))){
						meta.setDisplayName(meta.getDisplayName().replace("§7" + getItemOwner(item) + "'s" + " §r", ""));
						item.setItemMeta(meta);
						p.getInventory().setItem(e.getNewSlot(), item);
					}
				}
	}
	
	@EventHandler
	public void onCraft(CraftItemEvent e){
		Recipe r_old = e.getRecipe();
		if(r_old instanceof ShapedRecipe){
			ShapedRecipe r = (ShapedRecipe) r_old;
			Player p = (Player) e.getWhoClicked();
			ItemStack item = e.getRecipe().getResult();
			// Same redstone-tool test as craftItem; a player without the permission has the
			// inventory closed, hears a click, sees smoke and the craft is cancelled.
			if(isTool(item) && r.getIngredientMap().values().contains(new ItemStack(Material.REDSTONE)))
				if(!(p.hasPermission("items.stattrack.craft"))){
					p.closeInventory();
					Location loc = p.getLocation();
					// Raising Y by one plays the sound and smoke about a block above the player's
					// feet.
					loc.setY(loc.getY() + 1);
					p.playSound(loc, Sound.WOOD_CLICK, 1, 1);
					p.playEffect(loc, Effect.SMOKE, 1);
					e.setCancelled(true);
				}
		}
	}
	
	
	
	public static void addShapedRecipie(ItemStack item){
		ShapedRecipe r = new ShapedRecipe(item);
		String[] material;
		Material m = item.getType();
		r.shape("ABC", "DEF", "GHI");
		material = item.getType().toString().split("_");
		// Only the first word of the type name is used: IRON_PICKAXE gives IRON, then IRON_INGOT;
		// GOLD_AXE gives GOLD_INGOT; DIAMOND_SWORD keeps DIAMOND, which is looked up as a material
		// by that name.
		String mat = material[0];
		if(mat.equalsIgnoreCase("IRON"))
			mat += "_INGOT";
		if(mat.equalsIgnoreCase("GOLD"))
			mat += "_INGOT";
		//setting picks
		if(m == Material.DIAMOND_PICKAXE || m == Material.IRON_PICKAXE || m == Material.GOLD_PICKAXE || m == Material.STONE_PICKAXE || m == Material.WOOD_PICKAXE){
			r.setIngredient('A', Material.getMaterial(mat));
			r.setIngredient('B', Material.getMaterial(mat));
			r.setIngredient('C', Material.getMaterial(mat));	
				r.setIngredient('D', Material.REDSTONE);
			r.setIngredient('E', Material.STICK);
				r.setIngredient('F', Material.REDSTONE);
			r.setIngredient('H', Material.STICK);
		}
		//setting axes
		if(m == Material.DIAMOND_AXE || m == Material.IRON_AXE || m == Material.GOLD_AXE || m == Material.STONE_AXE || m == Material.WOOD_AXE){
			r.setIngredient('A', Material.REDSTONE);
			r.setIngredient('B', Material.getMaterial(mat));	
			r.setIngredient('C', Material.getMaterial(mat));	
					r.setIngredient('F', Material.getMaterial(mat));
			r.setIngredient('D', Material.REDSTONE);
			r.setIngredient('E', Material.STICK);
				r.setIngredient('H', Material.STICK);
		}
		//setting spades
		if(m == Material.DIAMOND_SPADE || m == Material.IRON_SPADE || m == Material.GOLD_SPADE || m == Material.STONE_SPADE || m == Material.WOOD_SPADE){
			r.setIngredient('D', Material.REDSTONE);
			r.setIngredient('B', Material.getMaterial(mat));	
			r.setIngredient('F', Material.REDSTONE);
			r.setIngredient('E', Material.STICK);
			r.setIngredient('H', Material.STICK);
		}
		//setting hoes
		if(m == Material.DIAMOND_HOE || m == Material.IRON_HOE || m == Material.GOLD_HOE || m == Material.STONE_HOE || m == Material.WOOD_HOE){
			r.setIngredient('B', Material.getMaterial(mat));	
			r.setIngredient('C', Material.getMaterial(mat));	
				r.setIngredient('D', Material.REDSTONE);
			r.setIngredient('E', Material.STICK);
				r.setIngredient('F', Material.REDSTONE);		
			r.setIngredient('H', Material.STICK);
		}
		//setting swords
		if(m == Material.DIAMOND_SWORD || m == Material.IRON_SWORD || m == Material.GOLD_SWORD || m == Material.STONE_SWORD || m == Material.WOOD_SWORD){	
			r.setIngredient('B', Material.getMaterial(mat));	
				r.setIngredient('D', Material.REDSTONE);
			r.setIngredient('E', Material.getMaterial(mat));				
				r.setIngredient('F', Material.REDSTONE);
			r.setIngredient('H', Material.STICK);
		}
		// Once added to the server, the recipe is craftable; its result is the plain item, which
		// craftItem replaces with the tagged one.
		Bukkit.addRecipe(r);
	}
	
	/**
	 * Builds the tagged version of a tool for its crafter, with its count starting at zero.
	 */
	private static ItemStack createSTItem(ItemStack item, Player owner){
		ReflectionUtils.OBCCraftItemStack craftItemStack = new ReflectionUtils.OBCCraftItemStack();
		Object nms_item = craftItemStack.asNMSCopy(item);
		Class<?> class_nms_item = ReflectionUtils.getClassByName(ReflectionUtils.getNMSPackageName()+".ItemStack");
		Class<?> class_comp = ReflectionUtils.getClassByName(ReflectionUtils.getNMSPackageName()+".NBTTagCompound");
		try {
			// A new tag compound gets just two keys, stats set to 0 and owner set to the crafter's
			// name, and setTag places it on the server-internal copy.
			Object comp = class_comp.newInstance();			
			Method setInt = class_comp.getDeclaredMethod("setInt",  String.class, int.class);
			Method setString = class_comp.getDeclaredMethod("setString",  String.class, String.class);
				setInt.invoke(comp, "stats", 0);
				setString.invoke(comp, "owner", owner.getName());
			Method setTag = class_nms_item.getDeclaredMethod("setTag", ReflectionUtils.getClassByName(ReflectionUtils.getNMSPackageName()+".NBTTagCompound"));
				setTag.invoke(nms_item, comp);			
		} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | InstantiationException e) {
			Bukkit.getConsoleSender().sendMessage("[StatTrackItems] Sorry, but i'm unable to create StatTrackItem:");
			e.printStackTrace();
			Bukkit.getConsoleSender().sendMessage("[StatTrackItems] Please report it to Alex_Maker here: \n[StatTrackItems]https://forum.example/threads/stattrackitems/");
		}
		
		// Converting back yields a Bukkit stack that carries the tag; name and lore are then set
		// on it.
		ItemStack ret = craftItemStack.asBukkitCopy(nms_item);
		Material m = ret.getType();
		ItemMeta meta = ret.getItemMeta();
		List<String> lore = new ArrayList<String>();
		
		// The display name is the two words of the type name, capitalised: DIAMOND_PICKAXE becomes
		// "diamond pickaxe", split into "Diamond" and "Pickaxe". Every type that reaches here has
		// two words, as craftItem only calls this after isTool.
		String[] displayname = m.toString().replace("_", " ").toLowerCase().split(" ");
		String dname = displayname[0].substring(0, 1).toUpperCase() + displayname[0].substring(1, displayname[0].length());
		String dname1 = displayname[1].substring(0, 1).toUpperCase() + displayname[1].substring(1, displayname[1].length());
		
		// Configured prefix and suffix may contain %stats, which is 0 here; a prefix "[%stats] "
		// would give "[0] Diamond Pickaxe".
		meta.setDisplayName(STConfig.getItemPrefix().replace("%stats", "0") +  dname + " " + dname1 + STConfig.getItemSuffix().replace("%stats", "0"));
		
		// Each tool kind takes its own lore lines from STConfig, with its counter placeholder
		// (%blocks, %wood, %farms or %kills) set to 0 and %Owner set to the crafter's name.
		if(m == Material.DIAMOND_PICKAXE || m == Material.IRON_PICKAXE || m == Material.GOLD_PICKAXE || m == Material.STONE_PICKAXE || m == Material.WOOD_PICKAXE)
			for(String s : STConfig.getPickLore())
				lore.add(s.replace("%blocks", String.valueOf(0)).replace("%Owner", owner.getName()));
		if(m == Material.DIAMOND_AXE || m == Material.IRON_AXE || m == Material.GOLD_AXE || m == Material.STONE_AXE || m == Material.WOOD_AXE)
			for(String s : STConfig.getAxeLore())
				lore.add(s.replace("%wood", String.valueOf(0)).replace("%Owner", owner.getName()));
		if(m == Material.DIAMOND_SPADE || m == Material.IRON_SPADE || m == Material.GOLD_SPADE || m == Material.STONE_SPADE || m == Material.WOOD_SPADE)
			for(String s : STConfig.getShovelLore())
				lore.add(s.replace("%blocks", String.valueOf(0)).replace("%Owner", owner.getName()));
		if(m == Material.DIAMOND_HOE || m == Material.IRON_HOE || m == Material.GOLD_HOE || m == Material.STONE_HOE || m == Material.WOOD_HOE)
			for(String s : STConfig.getHoeLore())
				lore.add(s.replace("%farms", String.valueOf(0)).replace("%Owner", owner.getName()));
		if(m == Material.DIAMOND_SWORD || m == Material.IRON_SWORD || m == Material.GOLD_SWORD || m == Material.STONE_SWORD || m == Material.WOOD_SWORD)
			for(String s : STConfig.getSwordLore())
				lore.add(s.replace("%kills", String.valueOf(0)).replace("%Owner", owner.getName()));
		
		meta.setLore(lore);
			
		ret.setItemMeta(meta);
		return ret;
	}

	/**
	 * Reads the "stats" integer from the item's tag; the result stays 0 when the item has no tag
	 * or when reflection fails.
	 */
	private static int getItemStats(ItemStack item){
		int stats = 0;
		ReflectionUtils.OBCCraftItemStack craftItemStack = new ReflectionUtils.OBCCraftItemStack();
		Object nms_item = craftItemStack.asNMSCopy(item);
		Class<?> class_nms_item = ReflectionUtils.getClassByName(ReflectionUtils.getNMSPackageName()+".ItemStack");
		Class<?> class_comp = ReflectionUtils.getClassByName(ReflectionUtils.getNMSPackageName()+".NBTTagCompound");		
		try {			
			// getTag is looked up with getMethod, while the compound accessors use
			// getDeclaredMethod and so must be declared on the compound class itself.
			final Method getTag = class_nms_item.getMethod("getTag");
			Object comp = getTag.invoke(nms_item);
			Method getInt = class_comp.getDeclaredMethod("getInt", String.class);
			if(comp != null)
				stats = ((Integer)getInt.invoke(comp, "stats"));
		} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			Bukkit.getConsoleSender().sendMessage("[StatTrackItems] Sorry, but i'm unable to get stats of some item:");
			e.printStackTrace();
			Bukkit.getConsoleSender().sendMessage("[StatTrackItems] Please report it to Alex_Maker here: \n[StatTrackItems]https://forum.example/threads/stattrackitems/");
		}
		return stats;
	}
	
	/**
	 * Returns a stack whose stored count is one higher, with name and lore rebuilt from STConfig
	 * using the new count and the given owner's name.
	 */
	private static ItemStack addItemStats(ItemStack item, Player owner){
		ReflectionUtils.OBCCraftItemStack craftItemStack = new ReflectionUtils.OBCCraftItemStack();
		Object nms_item = craftItemStack.asNMSCopy(item);
		Class<?> class_nms_item = ReflectionUtils.getClassByName(ReflectionUtils.getNMSPackageName()+".ItemStack");
		Class<?> class_comp = ReflectionUtils.getClassByName(ReflectionUtils.getNMSPackageName()+".NBTTagCompound");
		try {
			final Method getTag = class_nms_item.getMethod("getTag");
			Object comp = getTag.invoke(nms_item);
			Method setInt = class_comp.getDeclaredMethod("setInt", String.class, int.class);
			// The new value is the tag's current count plus one, so 41 becomes 42; when the copy
			// has no tag, no count is written.
			if(comp != null)
				setInt.invoke(comp, "stats", getItemStats(item) + 1);
			Method setTag = class_nms_item.getDeclaredMethod("setTag", ReflectionUtils.getClassByName(ReflectionUtils.getNMSPackageName()+".NBTTagCompound"));
			setTag.invoke(nms_item, comp);			
		} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			Bukkit.getConsoleSender().sendMessage("[StatTrackItems] Sorry, but i'm unable to add stats to some item:");
			e.printStackTrace();
			Bukkit.getConsoleSender().sendMessage("[StatTrackItems] Please report it to Alex_Maker here: \n[StatTrackItems]https://forum.example/threads/stattrackitems/");
		}
		// The shown count is computed the same way as the stored one, from the passed item's tag
		// plus one, so name, lore and tag show the same number.
		int stats = getItemStats(item) + 1;
		
		ItemStack ret = craftItemStack.asBukkitCopy(nms_item);
		Material m = ret.getType();
		ItemMeta meta = ret.getItemMeta();
		// Name building mirrors createSTItem, with the real count in place of 0; with a count of
		// 42, a suffix " (%stats)" is appended as " (42)".
		String[] displayname = m.toString().replace("_", " ").toLowerCase().split(" ");
		String dname = displayname[0].substring(0, 1).toUpperCase() + displayname[0].substring(1, displayname[0].length());
		String dname1 = displayname[1].substring(0, 1).toUpperCase() + displayname[1].substring(1, displayname[1].length());
		meta.setDisplayName(STConfig.getItemPrefix().replace("%stats", String.valueOf(stats)) +  dname + " " + dname1 + STConfig.getItemSuffix().replace("%stats", String.valueOf(stats)));
		
		List<String> lore = new ArrayList<String>();
		// The lore list is built anew from the config templates on every update, so it always
		// matches the current templates and count.
		if(m == Material.DIAMOND_PICKAXE || m == Material.IRON_PICKAXE || m == Material.GOLD_PICKAXE || m == Material.STONE_PICKAXE || m == Material.WOOD_PICKAXE)
			for(String s : STConfig.getPickLore())
				lore.add(s.replace("%blocks", String.valueOf(stats)).replace("%Owner", owner.getName()));
		if(m == Material.DIAMOND_AXE || m == Material.IRON_AXE || m == Material.GOLD_AXE || m == Material.STONE_AXE || m == Material.WOOD_AXE)
			for(String s : STConfig.getAxeLore())
				lore.add(s.replace("%wood", String.valueOf(stats)).replace("%Owner", owner.getName()));
		if(m == Material.DIAMOND_SPADE || m == Material.IRON_SPADE || m == Material.GOLD_SPADE || m == Material.STONE_SPADE || m == Material.WOOD_SPADE)
			for(String s : STConfig.getShovelLore())
				lore.add(s.replace("%blocks", String.valueOf(stats)).replace("%Owner", owner.getName()));
		if(m == Material.DIAMOND_HOE || m == Material.IRON_HOE || m == Material.GOLD_HOE || m == Material.STONE_HOE || m == Material.WOOD_HOE)
			for(String s : STConfig.getHoeLore())
				lore.add(s.replace("%farms", String.valueOf(stats)).replace("%Owner", owner.getName()));
		if(m == Material.DIAMOND_SWORD || m == Material.IRON_SWORD || m == Material.GOLD_SWORD || m == Material.STONE_SWORD || m == Material.WOOD_SWORD)
			for(String s : STConfig.getSwordLore())
				lore.add(s.replace("%kills", String.valueOf(stats)).replace("%Owner", owner.getName()));
		
		meta.setLore(lore);
			
		ret.setItemMeta(meta);
		return ret;
	}
	
	/**
	 * Returns the "owner" string from the item's tag, or the initial empty string when there is no
	 * tag or reflection fails; callers compare it with the acting player's name.
	 */
	private static String getItemOwner(ItemStack item){
		String owner = "";
		ReflectionUtils.OBCCraftItemStack craftItemStack = new ReflectionUtils.OBCCraftItemStack();
		Object nms_item = craftItemStack.asNMSCopy(item);
		Class<?> class_nms_item = ReflectionUtils.getClassByName(ReflectionUtils.getNMSPackageName()+".ItemStack");
		Class<?> class_comp = ReflectionUtils.getClassByName(ReflectionUtils.getNMSPackageName()+".NBTTagCompound");		
		try {			
			final Method getTag = class_nms_item.getMethod("getTag");
			Object comp = getTag.invoke(nms_item);
			Method getString = class_comp.getDeclaredMethod("getString",  String.class);			
			if(comp != null)
				owner = ((String)getString.invoke(comp, "owner"));
		} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			Bukkit.getConsoleSender().sendMessage("[StatTrackItems] Sorry, but i'm unable to get owner of some item:");
			e.printStackTrace();
			Bukkit.getConsoleSender().sendMessage("[StatTrackItems] Please report it to Alex_Maker here: \n[StatTrackItems]https://forum.example/threads/stattrackitems/");
		}
		return owner;
	}
	
	/**
	 * An item counts as stat-track when it has a tag and the "owner" lookup returns a name. On a
	 * reflection failure it returns false.
	 */
	private boolean isStatTrack(ItemStack item){
		boolean StatTrack = false;
		ReflectionUtils.OBCCraftItemStack craftItemStack = new ReflectionUtils.OBCCraftItemStack();
		Object nms_item = craftItemStack.asNMSCopy(item);
		Class<?> class_nms_item = ReflectionUtils.getClassByName(ReflectionUtils.getNMSPackageName()+".ItemStack");
		Class<?> class_comp = ReflectionUtils.getClassByName(ReflectionUtils.getNMSPackageName()+".NBTTagCompound");		
		try {			
			final Method getTag = class_nms_item.getMethod("getTag");
			Object comp = getTag.invoke(nms_item);
			Method getString = class_comp.getDeclaredMethod("getString",  String.class);
			if(comp != null)
				if(!"".equals(getString.invoke(comp, "owner")))
					StatTrack = true;
		} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			Bukkit.getConsoleSender().sendMessage("[StatTrackItems] Sorry, but i'm unable to check if some item is StatTrack:");
			e.printStackTrace();
			Bukkit.getConsoleSender().sendMessage("[StatTrackItems] Please report it to Alex_Maker here: \n[StatTrackItems]https://forum.example/threads/stattrackitems/");
		}		
		return StatTrack;
	}
	
	/**
	 * True only for pickaxes, axes, shovels, hoes and swords in diamond, iron, gold, stone and
	 * wood; the two-word name building in createSTItem relies on these types.
	 */
	private boolean isTool(ItemStack item){
		boolean tool = false;
		Material m = item.getType();
		if(m == Material.DIAMOND_PICKAXE || m == Material.IRON_PICKAXE || m == Material.GOLD_PICKAXE || m == Material.STONE_PICKAXE || m == Material.WOOD_PICKAXE)
			tool = true;
		if(m == Material.DIAMOND_AXE || m == Material.IRON_AXE || m == Material.GOLD_AXE || m == Material.STONE_AXE || m == Material.WOOD_AXE)
			tool = true;
		if(m == Material.DIAMOND_SPADE || m == Material.IRON_SPADE || m == Material.GOLD_SPADE || m == Material.STONE_SPADE || m == Material.WOOD_SPADE)
			tool = true;
		if(m == Material.DIAMOND_HOE || m == Material.IRON_HOE || m == Material.GOLD_HOE || m == Material.STONE_HOE || m == Material.WOOD_HOE)
			tool = true;
		if(m == Material.DIAMOND_SWORD || m == Material.IRON_SWORD || m == Material.GOLD_SWORD || m == Material.STONE_SWORD || m == Material.WOOD_SWORD)
			tool = true;
		return tool;			
	}
}
