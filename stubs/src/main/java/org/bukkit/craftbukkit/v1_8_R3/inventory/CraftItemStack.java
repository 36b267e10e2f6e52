// Stand-in for the game server's API (Bukkit 1.8): only what the plug-in calls.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.HashMap;

import net.minecraft.server.v1_8_R3.NBTTagCompound;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class CraftItemStack {
	/** An independent copy: changing its tag leaves the item alone. */
	public static net.minecraft.server.v1_8_R3.ItemStack asNMSCopy(ItemStack item) {
		ItemMeta meta = item.getItemMeta();
		NBTTagCompound tag = null;
		if (meta != null && !meta.tags.isEmpty()) {
			tag = new NBTTagCompound();
			tag.map.putAll(meta.tags);
		}
		return new net.minecraft.server.v1_8_R3.ItemStack(item.getType(), meta, tag);
	}

	public static ItemStack asBukkitCopy(net.minecraft.server.v1_8_R3.ItemStack original) {
		ItemStack item = new ItemStack(original.type);
		if (original.display != null) {
			ItemMeta meta = original.display.clone();
			meta.tags = original.getTag() == null ? new HashMap<String, Object>() : new HashMap<String, Object>(original.getTag().map);
			item.setItemMeta(meta);
		}
		return item;
	}
}
