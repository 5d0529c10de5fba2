package links.analyzer.data;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import links.analyzer.gui.LogViewer;

/**
 * Holds loaded bookmarks and website data and compares them section by section.
 * 
 */
public final class Manager {

/**
 * Compares bookmarks with website data, leaving out the missing sections marked to be skipped.
 * 
 * @return	plain-text report of the links which each side lacks, grouped by section
 */
	public static String compare() {
		// The website side comes first, with the skip marks of sections the bookmarks lack.
		StringBuilder report = new StringBuilder("Missing in bookmarks\n");
		appendMissing(report, website, bookmarks, websitesections);
		report.append("\nMissing on website\n");
		appendMissing(report, bookmarks, website, bookmarkssections);
		return report.toString();
	}
	
/**
 * Returns loaded bookmarks file.
 * 
 * @return	bookmarks file or <i>null</i> if none is loaded
 */
	public static File getBookmarksFile() {
		// The file stays set after a later load of the same kind fails, so the previous data is
		// kept.
		return bookmarksfile;
	}
	
/**
 * Returns bookmarks sections which website lacks.
 * 
 * @return	section names mapped to <i>true</i> where the section is skipped during comparisons
 */
	public static TreeMap<String, Boolean> getBookmarksSections() {
		// The map itself is returned, so marks the caller sets are the ones compare and
		// updateMissing read.
		return bookmarkssections;
	}
	
/**
 * Returns loaded website data file.
 * 
 * @return	website data file or <i>null</i> if none is loaded
 */
	public static File getWebsiteFile() {
		return websitefile;
	}
	
/**
 * Returns website sections which bookmarks lack.
 * 
 * @return	section names mapped to <i>true</i> where the section is skipped during comparisons
 */
	public static TreeMap<String, Boolean> getWebsiteSections() {
		return websitesections;
	}
	
/**
 * Checks whether bookmarks are loaded.
 * 
 * @return	<i>true</i> if bookmarks are loaded
 */
	public static boolean isBookmarksLoaded() {
		return bookmarksfile != null;
	}
	
/**
 * Checks whether both bookmarks and website data are loaded.
 * 
 * @return	<i>true</i> if both files are loaded
 */
	public static boolean isLoaded() {
		return isBookmarksLoaded() && isWebsiteLoaded();
	}
	
/**
 * Checks whether website data is loaded.
 * 
 * @return	<i>true</i> if website data is loaded
 */
	public static boolean isWebsiteLoaded() {
		return websitefile != null;
	}
	
/**
 * Loads bookmarks or website data file, depending on the file's name.
 * Any other file, or one that cannot be read, loads nothing and is written to the application log.
 * 
 * @param file	file to load
 */
	public static void loadData(File file) {
		// Only the file's own name is compared, exactly and case-sensitively, so any folder is
		// accepted.
		boolean isbookmarks = file.getName().compareTo(Config.get("bookmarks.file")) == 0;
		if (!isbookmarks && file.getName().compareTo(Config.get("data.file")) != 0) {
			LogViewer.write("Not loaded, neither bookmarks nor data file: " + file);
			return;
		}
		// On an IOException the previous sections and file of that kind stay untouched.
		try {
			TreeMap<String, TreeMap<String, String>> sections = read(file);
			if (isbookmarks) {
				bookmarks = sections;
				bookmarksfile = file;
			}
			else {
				website = sections;
				websitefile = file;
			}
		} catch (IOException exc) {
			LogViewer.write("IOException while loading " + file);
		}
		// Both maps are rebuilt because loading one side changes which sections each side lacks.
		updateMissing(websitesections, website, bookmarks);
		updateMissing(bookmarkssections, bookmarks, website);
	}
	
/**
 * Appends links of one side which the other side's same-named section lacks.
 * 
 * @param report	report to append to
 * @param from		sections whose links are looked for
 * @param other		sections wherein the links are looked for
 * @param skipped	sections of <code>from</code> missing in <code>other</code>, <i>true</i> where skipped
 */
	private static void appendMissing(StringBuilder report, TreeMap<String, TreeMap<String, String>> from, TreeMap<String, TreeMap<String, String>> other, TreeMap<String, Boolean> skipped) {
		for (Map.Entry<String, TreeMap<String, String>> section : from.entrySet()) {
			// Sections present on both sides are never in skipped, so they are always compared.
			if (skipped.getOrDefault(section.getKey(), false)) {
				continue;
			}
			// The heading is written before the first missing link only, so a section with nothing
			// missing leaves no trace.
			String heading = "\n" + section.getKey() + "\n";
			// When the other side lacks the whole section, every link of it counts as missing.
			TreeMap<String, String> otherlinks = other.getOrDefault(section.getKey(), new TreeMap<String, String>());
			for (Map.Entry<String, String> link : section.getValue().entrySet()) {
				if (!otherlinks.containsKey(link.getKey())) {
					report.append(heading).append("\t").append(link.getKey()).append("  ").append(link.getValue()).append("\n");
					heading = "";
				}
			}
		}
	}
	
/**
 * Reads sections of a bookmarks or website data file: each heading element starts a section
 * named by its text and each following link belongs to it. Links before the first heading are left out.
 * 
 * @param file	file to read
 * @return		section names mapped to their links' URLs mapped to titles
 * @throws IOException	if the file cannot be read
 */
	private static TreeMap<String, TreeMap<String, String>> read(File file) throws IOException {
		TreeMap<String, TreeMap<String, String>> sections = new TreeMap<String, TreeMap<String, String>>();
		TreeMap<String, String> links = null;
		// The whole file is read into memory as UTF-8 and scanned once for headings and links in
		// document order.
		Matcher matcher = element.matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		while (matcher.find()) {
			// Group 1 is non-null only for a heading; it is an empty string for an empty heading.
			if (matcher.group(1) != null) {
				// Names are trimmed, and a repeated heading adds its links to the same section.
				links = sections.computeIfAbsent(matcher.group(1).trim(), name -> new TreeMap<String, String>());
			}
			else if (links != null) {
				// The URL is kept as written, only the title is trimmed; a repeated URL keeps the
				// last title, and inner tags stay in the title.
				links.put(matcher.group(2), matcher.group(3).trim());
			}
		}
		return sections;
	}
	
/**
 * Keeps the map of missing sections up to date: sections no longer missing are removed,
 * newly missing ones are added unmarked and the marks of the others stay.
 * 
 * @param missing	sections of <code>from</code> missing in <code>other</code>
 * @param from		sections of one side
 * @param other		sections of the other side
 */
	private static void updateMissing(TreeMap<String, Boolean> missing, TreeMap<String, TreeMap<String, String>> from, TreeMap<String, TreeMap<String, String>> other) {
		// Drops sections no longer in from, or now found in other, with their marks.
		missing.keySet().removeIf(section -> !from.containsKey(section) || other.containsKey(section));
		for (String section : from.keySet()) {
			if (!other.containsKey(section)) {
				// putIfAbsent keeps the user's skip mark of a section that is still missing after
				// a reload.
				missing.putIfAbsent(section, false);
			}
		}
	}
	
	/**
	 * Loaded bookmarks: section names mapped to their links' URLs mapped to titles.
	 */
		private static TreeMap<String, TreeMap<String, String>> bookmarks = new TreeMap<String, TreeMap<String, String>>();
		
		/**
		 * Loaded website data: section names mapped to their links' URLs mapped to titles.
		 */
			private static TreeMap<String, TreeMap<String, String>> website = new TreeMap<String, TreeMap<String, String>>();
	
	/**
	 * Loaded bookmarks file.
	 */
		private static File bookmarksfile = null;
		
		/**
		 * Loaded website data file.
		 */
			private static File websitefile = null;
	
	/**
	 * Bookmarks sections which website lacks, <i>true</i> where skipped.
	 */
		private static TreeMap<String, Boolean> bookmarkssections = new TreeMap<String, Boolean>();
		
		/**
		 * Website sections which bookmarks lack, <i>true</i> where skipped.
		 */
			private static TreeMap<String, Boolean> websitesections = new TreeMap<String, Boolean>();
	
	/**
	 * Heading element (group 1: its text) or link (group 2: URL, group 3: title), in any case.
	 */
		private static final Pattern element = Pattern.compile("<h[1-6][^>]*>(.*?)</h[1-6]>|<a\\s[^>]*?href\\s*=\\s*\"([^\"]*)\"[^>]*>(.*?)</a>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
}
