// Stand-in for Spigot 1.8.8.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.ConfigurationSection;

// Nested maps, a path's dots leading through them; copyDefaults saves defaults into the file.
public abstract class FileConfiguration implements ConfigurationSection {
	protected Map<String, Object> map = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfigurationOptions options() { return options; }
	/**
	 * Defaults are kept by whole path string, so get("a") does not see a default set for "a.b",
	 * whereas Bukkit builds nested default sections.
	 */
	public void addDefault(String path, Object value) { defaults.put(path, value); }

	private Object find(String path) {
		Object value = map;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public Object get(String path) {
		Object value = find(path);
		return value != null ? value : defaults.get(path);
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = map;
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.compute(keys[i], (key, child) -> child instanceof Map ? child : new LinkedHashMap<>());
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}

	/**
	 * Returns a YamlConfiguration sharing its map with this one, where Bukkit returns a
	 * MemorySection child.
	 */
	public ConfigurationSection createSection(String path) {
		YamlConfiguration section = new YamlConfiguration();
		set(path, section.map);
		return section;
	}

	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public String getString(String path) {
		Object value = get(path);
		return value != null ? value.toString() : null;
	}

	public OfflinePlayer getOfflinePlayer(String path) {
		Object value = get(path);
		return value instanceof OfflinePlayer ? (OfflinePlayer) value : null;
	}

	public void save(File file) throws IOException {
		if (options.copyDefaults()) {
			defaults.forEach((path, value) -> { if (find(path) == null) set(path, value); });
		}
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}

	public abstract String saveToString();
}
