// Stand-in for the game server's API (Bukkit 1.8): only what the plug-in calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.Recipe;

/**
 * Unlike Bukkit's CraftItemEvent, which extends InventoryClickEvent, this event carries no click,
 * slot or cursor data.
 */
public class CraftItemEvent {
	private final Recipe recipe;
	private final InventoryView view;
	private boolean cancelled;

	public CraftItemEvent(Recipe recipe, InventoryView view) {
		this.recipe = recipe;
		this.view = view;
	}

	public Recipe getRecipe() {
		return recipe;
	}

	public HumanEntity getWhoClicked() {
		return view.getPlayer();
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
