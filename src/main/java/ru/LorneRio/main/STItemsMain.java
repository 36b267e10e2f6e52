/*
 * Bukkit entry point for the plugin. On enable it stores the data folder path in a shared static
 * field and registers a shaped recipe for each of the 25 sword, pickaxe, axe, hoe and shovel
 * materials. It then registers a StatTraker instance as an event listener and, last, writes a
 * default config.yml from the bundled resource "cfg.yml" if none exists.
 */
package ru.LorneRio.main;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

import ru.LorneRio.StatTrack.StatTraker;

public class STItemsMain extends JavaPlugin{
	
	public static String path;
	
	public void onEnable(){
		
		// Assigned before any other step, so it is already set when the recipes and the listener
		// are registered.
		path = getDataFolder().toString();
		
		StatTraker.addShapedRecipie(new ItemStack(Material.DIAMOND_PICKAXE));
		StatTraker.addShapedRecipie(new ItemStack(Material.IRON_PICKAXE));
		StatTraker.addShapedRecipie(new ItemStack(Material.GOLD_PICKAXE));
		StatTraker.addShapedRecipie(new ItemStack(Material.STONE_PICKAXE));
		StatTraker.addShapedRecipie(new ItemStack(Material.WOOD_PICKAXE));
		
		StatTraker.addShapedRecipie(new ItemStack(Material.DIAMOND_AXE));
		StatTraker.addShapedRecipie(new ItemStack(Material.IRON_AXE));
		StatTraker.addShapedRecipie(new ItemStack(Material.GOLD_AXE));
		StatTraker.addShapedRecipie(new ItemStack(Material.STONE_AXE));
		StatTraker.addShapedRecipie(new ItemStack(Material.WOOD_AXE));
		
		StatTraker.addShapedRecipie(new ItemStack(Material.DIAMOND_HOE));
		StatTraker.addShapedRecipie(new ItemStack(Material.IRON_HOE));
		StatTraker.addShapedRecipie(new ItemStack(Material.GOLD_HOE));
		StatTraker.addShapedRecipie(new ItemStack(Material.STONE_HOE));
		StatTraker.addShapedRecipie(new ItemStack(Material.WOOD_HOE));
		
		StatTraker.addShapedRecipie(new ItemStack(Material.DIAMOND_SPADE));
		StatTraker.addShapedRecipie(new ItemStack(Material.IRON_SPADE));
		StatTraker.addShapedRecipie(new ItemStack(Material.GOLD_SPADE));
		StatTraker.addShapedRecipie(new ItemStack(Material.STONE_SPADE));
		StatTraker.addShapedRecipie(new ItemStack(Material.WOOD_SPADE));
		
		StatTraker.addShapedRecipie(new ItemStack(Material.DIAMOND_SWORD));
		StatTraker.addShapedRecipie(new ItemStack(Material.IRON_SWORD));
		StatTraker.addShapedRecipie(new ItemStack(Material.GOLD_SWORD));
		StatTraker.addShapedRecipie(new ItemStack(Material.STONE_SWORD));
		StatTraker.addShapedRecipie(new ItemStack(Material.WOOD_SWORD));
		
		// The listener is a new instance, while the recipes above are added through static calls.
		Bukkit.getPluginManager().registerEvents(new StatTraker(), this);
		
		createcfg();
		
	}
	
	public void onDisable(){}
	
	/**
	 * Does nothing if config.yml already exists. Otherwise it creates the data folder and an empty
	 * file, then fills the file from the bundled "cfg.yml". An IOException from those first steps
	 * is ignored, and the copy is still attempted.
	 */
	private void createcfg(){
		File f = new File(getDataFolder() + "/config.yml");
		Path p = Paths.get(getDataFolder().toString());
		if(!f.exists()){
			try{
				Files.createDirectories(p);
				f.createNewFile();
			}catch(IOException e){}		
			copy(this.getResource("cfg.yml"), f);
		}
	}
	
	/**
	 * Streams the resource into the file in 1024-byte chunks. Both streams are closed only if the
	 * whole copy succeeds. Any exception, including one from a null input stream, is printed and
	 * the method returns.
	 */
	private void copy(InputStream in, File file) {
	    try {
	        OutputStream out = new FileOutputStream(file);
	        byte[] buf = new byte[1024];
	        int len;
	        // read returns -1 at the end of the stream, which stops the loop.
	        while((len=in.read(buf))>0){
	            out.write(buf,0,len);
	        }
	        out.close();
	        in.close();
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}

}
