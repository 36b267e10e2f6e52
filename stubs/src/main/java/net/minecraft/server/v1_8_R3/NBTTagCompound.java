// Stand-in for the game server's API (Bukkit 1.8): only what the plug-in calls.
package net.minecraft.server.v1_8_R3;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound {
	/** Keys with their Integer or String values. */
	public final Map<String, Object> map = new HashMap<String, Object>();

	/** 0 for a missing key. */
	public int getInt(String key) {
		Object v = map.get(key);
		return v instanceof Integer ? (Integer) v : 0;
	}

	public void setInt(String key, int value) {
		map.put(key, value);
	}

	/** "" for a missing key. */
	public String getString(String key) {
		Object v = map.get(key);
		return v instanceof String ? (String) v : "";
	}

	public void setString(String key, String value) {
		map.put(key, value);
	}
}
