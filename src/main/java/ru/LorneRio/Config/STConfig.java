/*
 * Reads the settings of the plugin named "StatTrakItems" and returns them with '&' colour codes
 * turned into chat colours: an item name prefix and suffix, and a list of lore lines for each tool
 * kind (sword, pickaxe, axe, shovel, hoe). getRawUserString uses the lore getters to find the lore
 * line that holds "%Owner" for the tool kind of a given item. The settings object is fetched once,
 * when the class is first used, and all methods share it.
 */
package ru.LorneRio.Config;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;

public class STConfig {
	
	/**
	 * Set during class initialization, so the plugin named "StatTrakItems" must already be loaded
	 * when any method here is first called.
	 */
	private static FileConfiguration cfg = Bukkit.getPluginManager().getPlugin("StatTrakItems").getConfig();
	
	/**
	 * Returns "" when "itemPrefix" is absent; otherwise every "&x" pair becomes a colour code, so
	 * "&6[ST] " gives a gold "[ST] ".
	 */
	public static String getItemPrefix(){
		String prefix = "";
		if(cfg.getString("itemPrefix") != null)
			prefix = ChatColor.translateAlternateColorCodes('&', cfg.getString("itemPrefix"));			
		
		return prefix;
	}
	
	public static String getItemSuffix(){
		String suffix = "";
		if(cfg.getString("itemSuffix") != null)
			suffix = ChatColor.translateAlternateColorCodes('&', cfg.getString("itemSuffix"));
		
		return suffix;
	}
	
	/**
	 * Builds a fresh list on each call from "items.sword", translating colour codes line by line;
	 * a missing or empty key yields an empty list. The other four lore getters do the same for
	 * their own keys.
	 */
	public static List<String> getSwordLore(){
		List<String> l = new ArrayList<String>();
		
		if(!cfg.getStringList("items.sword").isEmpty()){
			
			for(String s : cfg.getStringList("items.sword")){
				l.add(ChatColor.translateAlternateColorCodes('&', s));
			}

		}else{
			return l;
		}
				
		return l;
	}
	
	public static List<String> getPickLore(){
		List<String> l = new ArrayList<String>();
		
		if(!cfg.getStringList("items.pickaxe").isEmpty()){
			
			for(String s : cfg.getStringList("items.pickaxe")){
				l.add(ChatColor.translateAlternateColorCodes('&', s));
			}

		}else{
			return l;
		}
				
		return l;
	}
	
	public static List<String> getAxeLore(){
		List<String> l = new ArrayList<String>();
		
		if(!cfg.getStringList("items.axe").isEmpty()){
			
			for(String s : cfg.getStringList("items.axe")){
				l.add(ChatColor.translateAlternateColorCodes('&', s));
			}

		}else{
			return l;
		}
				
		return l;
	}
	
	public static List<String> getShovelLore(){
		List<String> l = new ArrayList<String>();
		
		if(!cfg.getStringList("items.shovel").isEmpty()){
			
			for(String s : cfg.getStringList("items.shovel")){
				l.add(ChatColor.translateAlternateColorCodes('&', s));
			}

		}else{
			return l;
		}
				
		return l;
	}
	
	public static List<String> getHoeLore(){
		List<String> l = new ArrayList<String>();
		
		if(!cfg.getStringList("items.hoe").isEmpty()){
			
			for(String s : cfg.getStringList("items.hoe")){
				l.add(ChatColor.translateAlternateColorCodes('&', s));
			}

		}else{
			return l;
		}
				
		return l;
	}
	
	/**
	 * Each material group is checked in turn with no early exit, and within a group the last line
	 * containing "%Owner" wins. For a pickaxe whose lore is ["&7Kills", "&7Owner: %Owner"], it
	 * returns the translated second line. Any other material, or lore with no "%Owner", gives "".
	 */
	public static String getRawUserString(ItemStack item){
		String ret = "";
		
		// The item must not be null.
		Material m = item.getType();		
		
		if(m == Material.DIAMOND_PICKAXE || m == Material.IRON_PICKAXE || m == Material.GOLD_PICKAXE || m == Material.STONE_PICKAXE || m == Material.WOOD_PICKAXE){
			for(String s : getPickLore()){
				if(s.contains("%Owner")){
					ret = s;
				}
			}
		}
		
		if(m == Material.DIAMOND_AXE || m == Material.IRON_AXE || m == Material.GOLD_AXE || m == Material.STONE_AXE || m == Material.WOOD_AXE){
			for(String s : getAxeLore()){
				if(s.contains("%Owner")){
					ret = s;
				}
			}
		}
		
		if(m == Material.DIAMOND_SPADE || m == Material.IRON_SPADE || m == Material.GOLD_SPADE || m == Material.STONE_SPADE || m == Material.WOOD_SPADE){
			for(String s : getShovelLore()){
				if(s.contains("%Owner")){
					ret = s;
				}
			}
		}
		
		if(m == Material.DIAMOND_HOE || m == Material.IRON_HOE || m == Material.GOLD_HOE || m == Material.STONE_HOE || m == Material.WOOD_HOE){
			for(String s : getHoeLore()){
				if(s.contains("%Owner")){
					ret = s;
				}
			}
		}
		
		if(m == Material.DIAMOND_SWORD || m == Material.IRON_SWORD || m == Material.GOLD_SWORD || m == Material.STONE_SWORD || m == Material.WOOD_SWORD){
			for(String s : getSwordLore()){
				if(s.contains("%Owner")){
					ret = s;
				}
			}
		}
		
		return ret;
		
	}

}
