package links.analyzer.data;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import links.analyzer.gui.LogViewer;

/**
 * Gives access to the program's settings kept in <code>config.properties</code>.
 * 
 */
public final class Config {

/**
 * Returns value of the setting.
 * 
 * @param key	name of the setting
 * @return		value of the setting or <i>null</i> if it is not set
 */
	public static String get(String key) {
		return settings.getProperty(key);
	}
	
/**
 * Loads settings from the class resources.
 * 
 * @return	loaded settings
 */
	private static Properties load() {
		Properties properties = new Properties();
		// The leading slash looks the file up from the root of the class path, not from this
		// class's package.
		try (InputStream input = Config.class.getResourceAsStream("/config.properties")) {
			properties.load(input);
		} catch (IOException exc) {
			// A read failure is only logged, so the program still starts and get returns null for
			// every setting not read.
			LogViewer.write("IOException in Config load() method.");
		}
		return properties;
	}
	
	/**
	 * Settings of the program.
	 */
		private static final Properties settings = load();
}
