package links.analyzer.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import links.analyzer.data.Config;

/**
 * Tests the main window, its simple jobs and the tray.
 * 
 */
class GUITest {

	/** Starts the program (and what it works with) once for all tests of the class. */
	@BeforeAll
	static void start() {
		// All tests share this window, so each closes the dialogs it opens, or dialog would find a
		// leftover one.
		gui = Driver.start();
	}

	/** The window's title and status bar come from the settings and the program's state. */
	@Test
	void startShowsTitleAndStatusBar() {
		assertEquals("Links Analyzer " + Config.get("program.version"), gui.getTitle());
		// Exact spacing matters; this holds only while nothing is loaded, as Manager keeps its
		// data in static fields.
		assertEquals(" No bookmarks loaded.            No data file loaded.", StatusBar.getMessage());
	}

	/** Help > About shows name, version and author. */
	@Test
	void aboutShowsNameVersionAndAuthor() throws Exception {
		Driver.menu(gui, "About");
		JDialog dialog = Driver.dialog();
		String message = Driver.message(dialog);
		assertEquals("Links Analyzer\nVersion " + Config.get("program.version") + "\nDeveloped by " + Config.get("program.author"), message);
		Driver.press(dialog, "OK");
	}

	/** Tools > Application log shows what was written to the log. */
	@Test
	void applicationLogShowsWhatWasWritten() throws Exception {
		// Written before the viewer opens, so the viewer must show earlier writes.
		LogViewer.write("Something happened.");
		Driver.menu(gui, "Application log");
		JDialog dialog = Driver.dialog();
		assertTrue(Driver.find(dialog, LogViewer.class).get(0).getText().contains("Something happened.\n"));
		Driver.press(dialog, "OK");
	}

	/** File > Exit answered No keeps the window. */
	@Test
	void exitAnsweredNoKeepsWindow() throws Exception {
		Driver.menu(gui, "Exit");
		// Only No is tried, so the window must still be shown afterwards.
		Driver.press(Driver.dialog(), "No");
		assertTrue(gui.isDisplayable() && gui.isVisible());
	}

	/** View > Hide to tray hides the window and a click on the tray icon shows it again. */
	@Test
	void hideToTrayAndClickOnTrayIcon() throws Exception {
		Driver.menu(gui, "Hide to tray");
		// menu clicks later, so this waits for the click before checking.
		Driver.idle();
		assertFalse(gui.isVisible());
		// Takes the first icon of the system tray as the program's own.
		TrayIcon icon = SystemTray.getSystemTray().getTrayIcons()[0];
		SwingUtilities.invokeAndWait(() -> {
			for (MouseListener listener : icon.getMouseListeners()) {
				// The click is passed straight to the icon's listeners on the event thread, as the
				// icon cannot be clicked from a test.
				listener.mouseClicked(new MouseEvent(gui, MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, 1, false, MouseEvent.BUTTON1));
			}
		});
		assertTrue(gui.isVisible());
	}

	/**
	 * Main window of the running program.
	 */
		private static GUI gui;
}
