// Stand-in for the game server's API (Bukkit 1.8): only what the plug-in calls.
package net.minecraft.server.v1_8_R3;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/** The server's own item: its type, its name and lore (display), and its tag. */
public class ItemStack {
	public final Material type;
	public final ItemMeta display;
	private NBTTagCompound tag;

	public ItemStack(Material type, ItemMeta display, NBTTagCompound tag) {
		this.type = type;
		this.display = display;
		this.tag = tag;
	}

	/** null for an item that carries no tag. */
	public NBTTagCompound getTag() {
		return tag;
	}

	public void setTag(NBTTagCompound tag) {
		this.tag = tag;
	}
}
