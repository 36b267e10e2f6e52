/*
 * Finds the version segment of the running server's implementation package and uses it to reach
 * server classes by name through reflection. getClassByName turns a missing class into null.
 * OBCCraftItemStack looks up CraftItemStack once, when it is built, and then converts items both
 * ways by calling that class's static methods, reporting any failure on the console and yielding
 * null.
 */
package ru.LorneRio.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.bukkit.Bukkit;
import org.bukkit.inventory.ItemStack;

public class ReflectionUtils {
	
	/**
	 * The version part of the running server's package, such as v1_8_R3.
	 */
	private static String getVersion(){
		String pack = Bukkit.getServer().getClass().getPackage().getName();
		// Takes everything after the last dot; a package name with no dot is returned whole, since
		// lastIndexOf gives -1 and the substring starts at 0.
		return pack.substring(pack.lastIndexOf('.') + 1);
	}
	
	public static String getNMSPackageName(){
		return "net.minecraft.server." + getVersion();
	}
	
	/**
	 * Returns null when there is no class of that name.
	 */
	public static Class<?> getClassByName(String name){
		try{
			return Class.forName(name);
		}catch(ClassNotFoundException e){
			return null;
		}
	}
	
	/**
	 * Calls the same-named static methods of the running server's CraftItemStack.
	 */
	public static class OBCCraftItemStack{
		private Class<?> craftItemStack = getClassByName("org.bukkit.craftbukkit." + getVersion() + ".inventory.CraftItemStack");
		
		public Object asNMSCopy(ItemStack item){
			return invoke("asNMSCopy", ItemStack.class, item);
		}
		
		public ItemStack asBukkitCopy(Object item){
			return (ItemStack) invoke("asBukkitCopy", getClassByName(getNMSPackageName() + ".ItemStack"), item);
		}
		
		private Object invoke(String name, Class<?> type, Object arg){
			try{
				Method m = craftItemStack.getMethod(name, type);
				// The receiver is null, which suits only static methods.
				return m.invoke(null, arg);
			}catch(NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e){
				// Any lookup or call failure ends here, including an exception thrown inside the
				// called method, which arrives wrapped as InvocationTargetException, so callers
				// receive null.
				Bukkit.getConsoleSender().sendMessage("[StatTrackItems] Sorry, but i'm unable to call CraftItemStack." + name + ":");
				e.printStackTrace();
				return null;
			}
		}
	}
}
