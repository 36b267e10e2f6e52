// Stand-in for the game server's API (Bukkit 1.8): only what the plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** A YAML file read once; a missing or unreadable file reads as empty. */
public class FileConfiguration {
	private Object root;

	public FileConfiguration(File file) {
		try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			root = new Yaml().load(in);
		} catch (IOException e) {
			System.out.println("Cannot read " + file + ": " + e);
		}
	}

	/** The value at a dotted path such as items.sword, or null. */
	private Object get(String path) {
		Object o = root;
		for (String key : path.split("\\.")) {
			o = o instanceof Map ? ((Map<?, ?>) o).get(key) : null;
		}
		return o;
	}

	public String getString(String path) {
		Object o = get(path);
		return o == null ? null : o.toString();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object o = get(path);
		if (o instanceof List) {
			for (Object item : (List<?>) o) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}
}
