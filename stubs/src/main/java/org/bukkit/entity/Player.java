// Stand-in for the game server's API (Bukkit 1.8): only what the plug-in calls.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** A player; what happens to them that the console cannot show as an item is printed. */
public class Player extends HumanEntity {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Set<String> permissions = new HashSet<String>();
	private final Location location = new Location(0, 64, 0);
	private GameMode gameMode = GameMode.SURVIVAL;
	private Player killer;
	private EntityDamageEvent lastDamageCause;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public EntityType getType() {
		return EntityType.PLAYER;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public boolean hasPermission(String permission) {
		// Only names given through addPermission count here, while Bukkit also grants permissions
		// through op status and declared defaults.
		return permissions.contains(permission);
	}

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		// An empty hand gives null here, unlike Bukkit, which gives an item of type AIR.
		return inventory.getItem(inventory.getHeldItemSlot());
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItem(inventory.getHeldItemSlot(), item);
	}

	/** A copy: changing it moves nobody. */
	public Location getLocation() {
		return location.clone();
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}

	public EntityDamageEvent getLastDamageCause() {
		return lastDamageCause;
	}

	public void setLastDamageCause(EntityDamageEvent cause) {
		lastDamageCause = cause;
	}

	public void closeInventory() {
		System.out.println(name + "'s inventory view is closed");
	}

	public void playSound(Location loc, Sound sound, float volume, float pitch) {
		System.out.println(name + " hears " + sound + " at " + loc);
	}

	public void playEffect(Location loc, Effect effect, int data) {
		System.out.println(name + " sees " + effect + " at " + loc);
	}
}
