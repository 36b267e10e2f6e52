// Stand-in for the game server's API (Bukkit 1.8): only what the plug-in calls.
package org.bukkit.event.inventory;

import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.Recipe;

/**
 * This stub lacks isRepair, which Bukkit's event provides.
 */
public class PrepareItemCraftEvent {
	private final Recipe recipe;
	private final CraftingInventory inventory;
	private final InventoryView view;

	public PrepareItemCraftEvent(Recipe recipe, CraftingInventory inventory, InventoryView view) {
		this.recipe = recipe;
		this.inventory = inventory;
		this.view = view;
	}

	public Recipe getRecipe() {
		return recipe;
	}

	public CraftingInventory getInventory() {
		return inventory;
	}

	public InventoryView getView() {
		return view;
	}
}
