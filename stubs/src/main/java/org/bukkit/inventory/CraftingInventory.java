// Stand-in for the game server's API (Bukkit 1.8): only what the plug-in calls.
package org.bukkit.inventory;

public class CraftingInventory {
	private ItemStack result;

	public ItemStack getResult() {
		return result;
	}

	public void setResult(ItemStack result) {
		this.result = result;
	}
}
