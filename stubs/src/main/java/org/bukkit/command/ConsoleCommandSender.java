// Stand-in for the game server's API (Bukkit 1.8): only what the plug-in calls.
package org.bukkit.command;

public class ConsoleCommandSender {
	public void sendMessage(String message) {
		System.out.println(message);
	}
}
