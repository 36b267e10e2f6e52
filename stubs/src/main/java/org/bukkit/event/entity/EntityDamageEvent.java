// Stand-in for the game server's API (Bukkit 1.8): only what the plug-in calls.
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class EntityDamageEvent {
	private final Player entity;

	public EntityDamageEvent(Player entity) {
		this.entity = entity;
	}

	/** The type of the entity that was hit. */
	public EntityType getEntityType() {
		return entity.getType();
	}
}
