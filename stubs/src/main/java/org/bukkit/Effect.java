// Stand-in for the game server's API (Bukkit 1.8): only what the plug-in calls.
package org.bukkit;

public enum Effect {
	SMOKE
}
