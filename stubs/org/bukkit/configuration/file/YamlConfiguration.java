// Stand-in for Spigot 1.8.8.
package org.bukkit.configuration.file;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.AbstractConstruct;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.nodes.Node;
import org.yaml.snakeyaml.nodes.ScalarNode;
import org.yaml.snakeyaml.nodes.Tag;
import org.yaml.snakeyaml.representer.Representer;

public class YamlConfiguration extends FileConfiguration {
	private static final Tag PLAYER = new Tag("!player");

	// An OfflinePlayer is written as its name under the tag !player and read back as that player.
	private static Yaml yaml() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// Bukkit writes an OfflinePlayer as a serialized map holding its UUID rather than this
		// name tag.
		Representer representer = new Representer(options) {{
			multiRepresenters.put(OfflinePlayer.class, data -> representScalar(PLAYER, ((OfflinePlayer) data).getName()));
		}};
		SafeConstructor constructor = new SafeConstructor(new LoaderOptions()) {{
			yamlConstructors.put(PLAYER, new AbstractConstruct() {
				public Object construct(Node node) { return Bukkit.getServer().getOfflinePlayer(constructScalar((ScalarNode) node)); }
			});
		}};
		return new Yaml(constructor, representer, options);
	}

	public String saveToString() { return yaml().dump(map); }

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try {
				Map<String, Object> map = yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
				if (map != null) config.map = map;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return config;
	}
}
