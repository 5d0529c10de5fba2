package links.analyzer.gui;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Drives the running program through its menus and answers its modal dialogs.
 * 
 */
final class Driver {

/**
 * Starts the program through <code>GUI.main</code>.
 * 
 * @return	the program's main window
 */
	static GUI start() {
		// The first GUI among the frames of this program is returned, which may be one started
		// earlier in the same test run.
		GUI.main(new String[0]);
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof GUI) {
				return (GUI)frame;
			}
		}
		// Reached when main returns before any GUI window exists.
		throw new IllegalStateException("No main window.");
	}
	
/**
 * Chooses a menu item later on the event thread, as the user does.
 * 
 * @param gui	main window
 * @param label	menu item's label
 */
	static void menu(GUI gui, String label) {
		for (JMenuItem item : find(gui.getJMenuBar(), JMenuItem.class)) {
			if (item.getText().compareTo(label) == 0) {
				// invokeLater rather than invokeAndWait, since an item opening a modal dialog
				// would block the caller until it closes; dialog then finds it.
				SwingUtilities.invokeLater(item::doClick);
				return;
			}
		}
		fail("No menu item " + label);
	}
	
/**
 * Waits for a modal dialog to show.
 * 
 * @return	the dialog shown
 */
	static JDialog dialog() throws InterruptedException {
		// 200 tries of 50 ms wait about 10 seconds at most.
		for (int attempt = 0; attempt < 200; attempt++) {
			for (Window window : Window.getWindows()) {
				// The first showing dialog is returned, so a dialog left open by earlier steps
				// would be found instead.
				if (window instanceof JDialog && window.isShowing()) {
					return (JDialog)window;
				}
			}
			Thread.sleep(50);
		}
		// fail always throws; the return only satisfies the compiler.
		return fail("No dialog shown.");
	}
	
/**
 * Presses the button whose label is, or holds as an HTML line, the given text, and waits for the program to finish its action.
 * 
 * @param container	container of the button
 * @param label		button's label
 */
	static void press(Container container, String label) throws Exception {
		for (AbstractButton button : find(container, AbstractButton.class)) {
			// An HTML label such as "<html>2<br>abc</html>" matches "2" through ">2<".
			if (button.getText().compareTo(label) == 0 || button.getText().contains(">" + label + "<")) {
				SwingUtilities.invokeAndWait(button::doClick);
				// Waits so the click's effects are done before the test checks them.
				idle();
				return;
			}
		}
		fail("No button " + label);
	}
	
/**
 * Chooses a menu item that opens a file chooser and answers it with the file.
 * 
 * @param gui	main window
 * @param label	menu item's label
 * @param file	file to choose
 */
	static void open(GUI gui, String label, File file) throws Exception {
		menu(gui, label);
		JFileChooser chooser = find(dialog(), JFileChooser.class).get(0);
		SwingUtilities.invokeAndWait(() -> {
			// Runs on the event thread and closes the chooser as if the user confirmed the file.
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		idle();
	}
	
/**
 * Returns the message of the option pane in the dialog.
 * 
 * @param dialog	dialog shown by <code>JOptionPane</code>
 * @return			the pane's message as text
 */
	static String message(JDialog dialog) {
		// The message may be any object, so String.valueOf gives its text.
		return String.valueOf(find(dialog, JOptionPane.class).get(0).getMessage());
	}
	
/**
 * Waits until the events posted so far are handled.
 */
	static void idle() throws Exception {
		// Once this empty task runs, every event queued before it has been handled; events those
		// handlers post may still wait.
		SwingUtilities.invokeAndWait(() -> { });
	}
	
/**
 * Finds components of the type in the container and its descendants.
 * 
 * @param container	container to look in
 * @param type		type of components
 * @return			components found, in the order of the tree
 */
	static <T> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// A menu keeps its items in its popup, not as child components, so getMenuComponents is
		// needed to reach them.
		for (Component component : container instanceof JMenu ? ((JMenu)container).getMenuComponents() : container.getComponents()) {
			if (type.isInstance(component)) {
				found.add(type.cast(component));
			}
			if (component instanceof Container) {
				// Depth-first: a match that is also a container comes before its own matches.
				found.addAll(find((Container)component, type));
			}
		}
		return found;
	}
}
