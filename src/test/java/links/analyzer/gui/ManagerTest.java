package links.analyzer.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.JEditorPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tests loading, comparing, clearing, reloading and skipping sections through the menus, in this order.
 * 
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ManagerTest {

	/** Starts the program (and what it works with) once for all tests of the class. */
	@BeforeAll
	static void start() throws Exception {
		// The names must equal the bookmarks.file and data.file settings, or loadData ignores
		// them. <H1>Bookmarks</H1> makes a section with no links: missing on the website, yet it
		// adds nothing to the report.
		Files.writeString(folder.resolve("bookmarks.html"), "<!DOCTYPE NETSCAPE-Bookmark-file-1>\n<H1>Bookmarks</H1>\n<DL><p>\n"
			+ "<DT><H3 ADD_DATE=\"1\">News</H3>\n<DL><p>\n<DT><A HREF=\"http://news.example/a\" ADD_DATE=\"1\">A</A>\n<DT><A HREF=\"http://news.example/b\">B</A>\n</DL><p>\n"
			+ "<DT><H3>Music</H3>\n<DL><p>\n<DT><A HREF=\"http://music.example/\">Music</A>\n</DL><p>\n</DL><p>\n");
		Files.writeString(folder.resolve("links.html"), website);
		gui = Driver.start();
	}

	/** A file of another name, or one that cannot be read, loads nothing and is written to the log. */
	@Test
	@Order(1)
	void fileOfAnotherNameOrUnreadableLoadsNothing() throws Exception {
		Files.writeString(folder.resolve("other.html"), "<h1>Other</h1>");
		Driver.open(gui, "Open bookmarks", folder.resolve("other.html").toFile());
		// The name matches bookmarks, but the folder does not exist, so reading fails and is
		// logged.
		Driver.open(gui, "Open bookmarks", new File(folder.toFile(), "missing/bookmarks.html"));
		assertTrue(LogViewer.getInstance().getText().contains("other.html"));
		assertTrue(LogViewer.getInstance().getText().contains("missing"));
		// Neither attempt changes the status bar.
		assertEquals(" No bookmarks loaded.            No data file loaded.", StatusBar.getMessage());
	}

	/** Compare with bookmarks alone warns and leaves the status bar as it was. */
	@Test
	@Order(2)
	void compareBeforeBothAreLoadedWarns() throws Exception {
		// Tests run in Order and build on each other's state.
		Driver.open(gui, "Open bookmarks", folder.resolve("bookmarks.html").toFile());
		assertEquals(" Bookmarks loaded.               No data file loaded.", StatusBar.getMessage());
		Driver.menu(gui, "Compare");
		JDialog dialog = Driver.dialog();
		assertEquals("Please load bookmarks and website data.", Driver.message(dialog));
		Driver.press(dialog, "OK");
		assertEquals(" Bookmarks loaded.               No data file loaded.", StatusBar.getMessage());
	}

	/** Compare lists each side's missing links by section, leaving out links before the first heading. */
	@Test
	@Order(3)
	void compareShowsDifferencesBySection() throws Exception {
		Driver.open(gui, "Open data", folder.resolve("links.html").toFile());
		assertEquals(" Bookmarks loaded.               Data file loaded.", StatusBar.getMessage());
		Driver.menu(gui, "Compare");
		// menu clicks later, so this waits for the report before reading it.
		Driver.idle();
		// Website News {a, c}, Games; bookmarks News {a, b}, Music; before.example is left out.
		// Sections come in TreeMap order, Games before News and Music before News.
		assertEquals("Missing in bookmarks\n\nGames\n\thttp://games.example/  Games\n\nNews\n\thttp://news.example/c  C\n"
			+ "\nMissing on website\n\nMusic\n\thttp://music.example/  Music\n\nNews\n\thttp://news.example/b  B\n", report());
		assertEquals(" Files compared.", StatusBar.getMessage());
	}

	/** Clear empties the window, Reload reads edited files and a section marked in Sections stays left out. */
	@Test
	@Order(4)
	void clearReloadAndSkippedSection() throws Exception {
		Driver.menu(gui, "Clear");
		Driver.idle();
		// Clear removes the report pane from the window.
		assertTrue(Driver.find(gui.getContentPane(), JEditorPane.class).isEmpty());
		Driver.menu(gui, "Compare");
		// The added link comes before the Games heading, so it joins the website's News section.
		Files.writeString(folder.resolve("links.html"), website.replace("<h2>Games", "<a href=\"http://news.example/b\">B</a><h2>Games"));
		Driver.menu(gui, "Reload");
		Driver.idle();
		// b is now on both sides; Games is still missing in bookmarks.
		assertTrue(!report().contains("news.example/b") && report().contains("Games"));
		Driver.menu(gui, "Sections");
		JDialog dialog = Driver.dialog();
		// Marks the website section Games to be skipped.
		Driver.press(dialog, "Games");
		Driver.press(dialog, "OK");
		assertTrue(!report().contains("Games") && report().contains("news.example/c"));
		Driver.menu(gui, "Reload");
		Driver.idle();
		// Games stays left out after Reload, as updateMissing keeps the mark of a section still
		// missing.
		assertTrue(!report().contains("Games") && report().contains("Music"));
	}

	/** Returns the report shown in the main window. */
	private static String report() {
		return Driver.find(gui.getContentPane(), JEditorPane.class).get(0).getText();
	}

	/**
	 * Main window of the running program.
	 */
		private static GUI gui;

	/**
	 * Folder of the files loaded.
	 */
		@TempDir
		static Path folder;

	/**
	 * Website data first loaded: a link before the first heading, one shared link and a section that bookmarks lack.
	 */
		private static final String website = "<html><body>\n<a href=\"http://before.example/\">Before</a>\n<h2>News</h2>\n"
			+ "<a href=\"http://news.example/a\">A</a>\n<a href=\"http://news.example/c\">C</a>\n<h2>Games</h2>\n<a href=\"http://games.example/\">Games</a>\n</body></html>\n";
}
