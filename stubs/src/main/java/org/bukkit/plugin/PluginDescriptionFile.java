// Stand-in for Bukkit's PluginDescriptionFile: a plugin's plugin.yml (name, main, version, commands and their aliases).
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

	private final Map<String, Object> yaml;

	public PluginDescriptionFile(InputStream in) {
		yaml = new Yaml().load(in);
	}

	public String getName() {
		return yaml.get("name").toString();
	}

	public String getMain() {
		return yaml.get("main").toString();
	}

	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}

	/** Each command of plugin.yml with its keys. */
	@SuppressWarnings("unchecked")
	private Map<String, Map<String, Object>> commands() {
		return (Map<String, Map<String, Object>>) yaml.getOrDefault("commands", Map.of());
	}

	/** Each command's name and its aliases. */
	@SuppressWarnings("unchecked")
	public Map<String, List<String>> getCommands() {
		Map<String, List<String>> aliases = new LinkedHashMap<>();
		commands().forEach((name, values) -> aliases.put(name,
				values == null ? List.of() : (List<String>) values.getOrDefault("aliases", List.of())));
		return aliases;
	}

	/** A command's usage, or "/name" where plugin.yml gives none. */
	public String getUsage(String name) {
		Map<String, Object> values = commands().get(name);
		return values == null ? "/" + name : values.getOrDefault("usage", "/" + name).toString();
	}
}
