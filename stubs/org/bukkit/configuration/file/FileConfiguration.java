// Stand-in for the Bukkit API's FileConfiguration, a YAML file through SnakeYAML: a dotted path
// names nested sections, and the defaults answer where no value is set.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's FileConfiguration is abstract and loaded through YamlConfiguration; this one is built
 * directly.
 */
public class FileConfiguration {

	private Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfigurationOptions options() {
		return options;
	}

	public void addDefault(String path, Object value) {
		put(defaults, path, value);
	}

	/** A null value removes the path. */
	public void set(String path, Object value) {
		put(values, path, value);
	}

	public Object get(String path) {
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	public boolean isSet(String path) {
		return (options.copyDefaults() ? get(path) : find(values, path)) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number)value).intValue() : 0;
	}

	/** Reads the file, if there is one; its keys count as text. */
	public void load(File file) throws IOException {
		// A missing file leaves the values untouched here, whereas Bukkit's YamlConfiguration.load
		// throws FileNotFoundException.
		if(file.exists()) {
			try(Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				Object yml = new Yaml().load(reader);
				values = yml instanceof Map ? text((Map<?, ?>)yml) : new LinkedHashMap<>();
			}
		}
	}

	public void save(File file) throws IOException {
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try(Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			new Yaml(dumper).dump(options.copyDefaults() ? merge(defaults, values) : values, writer);
		}
	}

	private static Object find(Map<String, Object> map, String path) {
		Object node = map;
		for(String key : path.split("\\.")) {
			if(!(node instanceof Map)) {
				return null;
			}
			node = ((Map<?, ?>)node).get(key);
		}
		return node;
	}

	@SuppressWarnings("unchecked")
	private static void put(Map<String, Object> map, String path, Object value) {
		String[] keys = path.split("\\.");
		for(int i = 0; i < keys.length - 1; i++) {
			if(!(map.get(keys[i]) instanceof Map)) {
				if(value == null) {
					return;
				}
				map.put(keys[i], new LinkedHashMap<String, Object>());
			}
			map = (Map<String, Object>)map.get(keys[i]);
		}
		if(value == null) {
			map.remove(keys[keys.length - 1]);
		}else {
			map.put(keys[keys.length - 1], value);
		}
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> merge(Map<String, Object> under, Map<String, Object> over) {
		Map<String, Object> merged = new LinkedHashMap<>(under);
		over.forEach((key, value) -> merged.put(key, merged.get(key) instanceof Map && value instanceof Map
				? merge((Map<String, Object>)merged.get(key), (Map<String, Object>)value) : value));
		return merged;
	}

	private static Map<String, Object> text(Map<?, ?> map) {
		Map<String, Object> keyed = new LinkedHashMap<>();
		map.forEach((key, value) -> keyed.put(String.valueOf(key), value instanceof Map ? text((Map<?, ?>)value) : value));
		return keyed;
	}
}
