package links.analyzer.data;

/**
 * Tells which operating system the program runs on.
 * 
 */
public final class OperatingSystem {

/**
 * Checks whether the program runs on Windows.
 * 
 * @return	<i>true</i> if the name of the operating system starts with "Windows"
 */
	public static boolean isWindows() {
		// Case-sensitive prefix test on the os.name system property.
		return System.getProperty("os.name").startsWith("Windows");
	}
}
