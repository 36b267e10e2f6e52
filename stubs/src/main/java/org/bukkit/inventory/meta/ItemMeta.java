// Stand-in for the game server's API (Bukkit 1.8): only what the plug-in calls.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ItemMeta {
	private String displayName;
	private List<String> lore;
	/** The item's other tags, which the server keeps for it. */
	public Map<String, Object> tags = new HashMap<String, Object>();

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public List<String> getLore() {
		return lore == null ? null : new ArrayList<String>(lore);
	}

	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<String>(lore);
	}

	@Override
	public ItemMeta clone() {
		ItemMeta meta = new ItemMeta();
		meta.displayName = displayName;
		meta.setLore(lore);
		meta.tags = new HashMap<String, Object>(tags);
		return meta;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ItemMeta)) {
			return false;
		}
		ItemMeta m = (ItemMeta) o;
		return Objects.equals(displayName, m.displayName) && Objects.equals(lore, m.lore) && tags.equals(m.tags);
	}

	@Override
	public int hashCode() {
		// The hash uses only the tags, unlike the server's own item meta, whose hash also covers
		// the display name and lore.
		return tags.hashCode();
	}

	@Override
	public String toString() {
		return "name=" + displayName + " lore=" + lore + " tag=" + tags;
	}
}
