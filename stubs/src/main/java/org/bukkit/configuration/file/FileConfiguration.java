// Stand-in for Bukkit's FileConfiguration: a YAML file's keys and values, read and written with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	/**
	 * Flat keys: unlike Bukkit, dots in a path never reach nested sections.
	 */
	private final Map<String, Object> values = new LinkedHashMap<>();

	FileConfiguration(Map<String, Object> values) {
		if (values != null) {
			this.values.putAll(values);
		}
	}

	public String getString(String path) {
		return getString(path, null);
	}

	public String getString(String path, String def) {
		Object value = values.get(path);
		return value == null ? def : value.toString();
	}

	public double getDouble(String path) {
		return values.get(path) instanceof Number number ? number.doubleValue() : 0;
	}

	public int getInt(String path) {
		return values.get(path) instanceof Number number ? number.intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return values.get(path) instanceof Boolean bool && bool;
	}

	public boolean isSet(String path) {
		return values.get(path) != null;
	}

	public void set(String path, Object value) {
		// Null is stored, not removed as in Bukkit.
		values.put(path, value);
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.writeString(file.toPath(), new Yaml(options).dump(values), StandardCharsets.UTF_8);
	}
}
