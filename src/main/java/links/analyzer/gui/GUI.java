package links.analyzer.gui;

import com.pagosoft.plaf.PlafOptions;

import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;

import links.analyzer.data.Config;
import links.analyzer.data.Manager;
import links.analyzer.data.OperatingSystem;
import links.analyzer.data.Publish;

/**
 * Main Graphical User Interface class.
 * 
 */
final class GUI extends JFrame implements ActionListener {

/**
 * Main Links Analyzer's method.
 * 
 * @param args	command line arguments
 */
	public static void main(String[] args) {
		// The system look and feel is set first and then replaced by PlafOptions below. Any
		// failure here is only logged, and startup continues.
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (UnsupportedLookAndFeelException exc) {
			LogViewer.write("UnsupportedLookAndFeelException in GUI main() method.");
		} catch (ClassNotFoundException exc) {
			LogViewer.write("ClassNotFoundException in GUI main() method.");
		} catch (InstantiationException exc) {
			LogViewer.write("InstantiationException in GUI main() method.");
		} catch (IllegalAccessException exc) {
			LogViewer.write("IllegalAccessException in GUI main() method.");
		}
		PlafOptions.setAsLookAndFeel();
		new GUI();
	}
	
/**
 * Calls relevant methods (invoked over menu items)
 * 
 * @param event	action event passed from an action listener
 */
	public void actionPerformed(ActionEvent event) {
		// Menu items are matched by their exact label text, so a label changed in createMenu must
		// change here too. String.valueOf turns a null command into "null", which matches no
		// branch. Labels with no branch do nothing.
		if (String.valueOf(event.getActionCommand()).compareTo("Open bookmarks") == 0) {
			openBookmarks();
		}
		else if (String.valueOf(event.getActionCommand()).compareTo("Open data") == 0) {
			openData();
		}
		else if (String.valueOf(event.getActionCommand()).compareTo("Exit") == 0) {
			exit();
		}
		else if (String.valueOf(event.getActionCommand()).compareTo("Clear") == 0) {
			clear();
		}
		else if (String.valueOf(event.getActionCommand()).compareTo("Compare") == 0) {
			compare();
		}
		else if (String.valueOf(event.getActionCommand()).compareTo("Hide to tray") == 0) {
			minimize();
		}
		else if (String.valueOf(event.getActionCommand()).compareTo("Reload") == 0) {
			reload();
		}
		else if (String.valueOf(event.getActionCommand()).compareTo("Application log") == 0) {
			applicationlog();
		}
		else if (String.valueOf(event.getActionCommand()).compareTo("Passwords") == 0) {
			passwords();
		}
		else if (String.valueOf(event.getActionCommand()).compareTo("Publish") == 0) {
			publish();
		}
		else if (String.valueOf(event.getActionCommand()).compareTo("Sections") == 0) {
			sections();
		}
		else if (String.valueOf(event.getActionCommand()).compareTo("About") == 0) {
			about();
		}
	}
	
/**
 * <code>GUI</code> object constructor.
 */
	private GUI() {
		// The size must be set before centerFrame, which reads the frame's width and height.
		setTitle(Config.get("program.name") + " " + Config.get("program.version"));
		setJMenuBar(createMenu());
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		setSize(900, 700);
		StatusBar.insertInto(this);
		StatusBar.setMessage(nothing);
		setIconImage(createImageIcon("manager").getImage());
		centerFrame(this);
		setVisible(true);
		Tray.addToFrame(this);
	}
	
/**
 * Method representing 'About' option in the menu.
 */
	private void about() {
		JOptionPane.showMessageDialog(this, aboutmessage, "About ...", JOptionPane.ERROR_MESSAGE, createImageIcon("information"));
	}
	
/**
 * Centers frame on the screen.
 * 
 * @param frame	frame to center
 */
	private void centerFrame(JFrame frame) {
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension screenSize = toolkit.getScreenSize();
		// Example: a 1920x1080 screen and the 900x700 frame give (510, 190). A frame larger than
		// the screen gets negative coordinates.
		frame.setLocation((screenSize.width - frame.getWidth()) / 2, (screenSize.height - frame.getHeight()) / 2);
	}
	
/**
 * Method representing 'Clear' option in the menu.
 */
	private void clear() {
		// removeAll also drops the status bar, which is why it is inserted again below.
		getContentPane().removeAll();
		repaint();
		// display is true only while a comparison is on screen. reload() and sections() redraw
		// only when it is set.
		display = false;
		// Only the "compared" message is replaced, because it no longer fits an empty view.
		// Messages set by openBookmarks() or openData() are kept. If neither file is loaded, no
		// branch matches and the message stays.
		if (StatusBar.getMessage().compareTo(compared) == 0) {
			if (Manager.isLoaded()) {
				StatusBar.setMessage(everything);
			}
			else if (Manager.isBookmarksLoaded() && !Manager.isWebsiteLoaded()) {
				StatusBar.setMessage(nodata);
			}
			else if (Manager.isWebsiteLoaded() && !Manager.isBookmarksLoaded()) {
				StatusBar.setMessage(nobookmarks);
			}
		}
		// The bar is added back after removeAll, and setVisible(true) lays out the new content.
		StatusBar.insertInto(this);
		setVisible(true);
	}
	
/**
 * Method representing 'Compare' option in the menu.
 */
	private void compare() {
		if (Manager.isLoaded()) {
			getContentPane().removeAll();
			repaint();
			JEditorPane info = new JEditorPane();
			info.setEditable(false);
			Dimension minimumSize = new Dimension(700, 200);
			info.setMinimumSize(minimumSize);
			info.setText(Manager.compare());
			// clear() recognises a shown comparison by this exact message.
			StatusBar.setMessage(compared);
			JScrollPane scrollEditPane = new JScrollPane(info);
			getContentPane().add(scrollEditPane);
			StatusBar.insertInto(this);
			display = true;
			setVisible(true);
		}
		else {
			// The error message is shown only while the modal dialog is open; then the earlier
			// message comes back.
			StatusBar.setMessage(error);
			JOptionPane.showMessageDialog(this, "Please load bookmarks and website data.", "Warning ...", JOptionPane.ERROR_MESSAGE, createImageIcon("warning"));
			StatusBar.setPreviousMessage();
		}
	}
	
/**
 * Creates new image icon basing on it's name.
 * 
 * @param name	name of the image icon which is also part of it's file name
 * @return		<code>ImageIcon</code> loaded from the class resources (if found) or from the configured image folder
 */
	private ImageIcon createImageIcon(String name) {
		// Icons are looked up first as class resources next to this class, then in the configured
		// image folder on disk. Example: "open" becomes "open.png", and "manager" on Windows
		// becomes "manager.gif".
		String extension = ".png";
		if (name == "manager" && OperatingSystem.isWindows()) {
			extension = ".gif";
		}
		URL imageURL = getClass().getResource(name + extension);
		if (imageURL != null) {
			return new ImageIcon(imageURL);
		}
		else {
			return new ImageIcon(Config.get("img.folder") + File.separator + name + extension);
		}
	}
	
/**
 * Creates application menu.
 * 
 * @return	<code>JMenuBar</code> which contains whole application menu
 */
	private JMenuBar createMenu() {
		JMenu filemenu = new JMenu("File");
		JMenu editmenu = new JMenu("Edit");
		JMenu toolsmenu = new JMenu("Tools");
		JMenu viewmenu = new JMenu("View");
		JMenu helpmenu = new JMenu("Help");
		helpmenu.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		// Each label here is also the action command tested in actionPerformed.
		filemenu.add(createMenuButton("Open bookmarks", createImageIcon("open"), 'b', "control B"));
		filemenu.add(createMenuButton("Open data", createImageIcon("open"), 'd', "control D"));
		filemenu.addSeparator();
		filemenu.add(createMenuButton("Exit", createImageIcon("exit"), 'x', "control X"));
		editmenu.add(createMenuButton("Configuration", createImageIcon("configuration"), 'o', "control O"));
		toolsmenu.add(createMenuButton("Application log", createImageIcon("log"), 'a', "control A"));
		toolsmenu.add(createMenuButton("Passwords", createImageIcon("passwords"), 'p', "control P"));
		toolsmenu.add(createMenuButton("Publish", createImageIcon("publish"), 'f', "control F"));
		toolsmenu.add(createMenuButton("Sections", createImageIcon("sections"), 's', "control S"));
		viewmenu.add(createMenuButton("Clear", createImageIcon("clear"), 'l', "control L"));
		viewmenu.add(createMenuButton("Compare", createImageIcon("compare"), 'c', "control C"));
		// Without tray support no item hides the frame, so minimize() cannot be reached.
		if (Tray.isSupported()) {
			viewmenu.add(createMenuButton("Hide to tray", createImageIcon("hide"), 'h', "control H"));
		}
		viewmenu.add(createMenuButton("Reload", createImageIcon("reload"), 'r', "control R"));
		helpmenu.add(createMenuButton("About", createImageIcon("about"), 'a', "control A"));
		helpmenu.add(createMenuButton("Index", createImageIcon("index"), 'i', "control I"));
		JMenuBar menubar = new JMenuBar();
		menubar.add(filemenu);
		menubar.add(editmenu);
		menubar.add(toolsmenu);
		menubar.add(viewmenu);
		// The glue takes the free width, so the Help menu sits at the right end of the bar.
		menubar.add(Box.createHorizontalGlue());
		menubar.add(helpmenu);
		return menubar;
	}
	
/**
 * Creates one button in menu.
 * 
 * @param label			text seen over menu's button
 * @param icon			icon over menu's button (value can be <i>null</i>)
 * @param mnemonic		defines mnemonic character
 * @param accelerator	shortcut description (e.g. "control B")
 * @return				<code>JMenuItem</code> button which is created basing on params
 */
	private JMenuItem createMenuButton(String label, ImageIcon icon, int mnemonic, String accelerator) {
		JMenuItem menubutton = new JMenuItem(label, icon);
		menubutton.setMnemonic(mnemonic);
		// KeyStroke.getKeyStroke returns null for a string it cannot parse, which leaves the item
		// without a shortcut.
		menubutton.setAccelerator(KeyStroke.getKeyStroke(accelerator));
		menubutton.addActionListener(this);
		return menubutton;
	}
	
/**
 * Method representing 'Application log' option in the menu.
 */
	private void applicationlog() {
		LogViewer.view(this);
	}
	
/**
 * Method representing 'Exit' option in the menu.
 */
	private void exit() {
		if (JOptionPane.showConfirmDialog(this, "Do you really want to exit?", "Exit ...", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, createImageIcon("close")) == JOptionPane.YES_OPTION) {
			dispose();
			System.exit(0);
		}
	}
	
/**
 * Hides frame.
 */
	private void minimize() {
		setVisible(false);
	}

/**
 * Method representing 'Open bookmarks' option in the menu.
 */
	private void openBookmarks() {
		JFileChooser filechooser = new JFileChooser();
		// The filter shows directories and only those files whose name equals the configured one.
		filechooser.addChoosableFileFilter(new MyFileFilter(Config.get("bookmarks.file"), "Bookmarks file"));
		int returnVal = filechooser.showDialog(this, "Open bookmarks file");
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			// Both open actions use the same loader. The status bar changes only when the matching
			// kind of data reports as loaded.
			Manager.loadData(filechooser.getSelectedFile());
			if (Manager.isBookmarksLoaded()) {
				if (Manager.isWebsiteLoaded()) {
					StatusBar.setMessage(everything);
				}
				else {
					StatusBar.setMessage(nodata);
				}
			}
			// clear() drops any comparison still on screen. That comparison was built from data
			// that has now been replaced.
			clear();
		}
	}
	
/**
 * Method representing 'Open data' option in the menu.
 */
	private void openData() {
		JFileChooser filechooser = new JFileChooser();
		filechooser.addChoosableFileFilter(new MyFileFilter(Config.get("data.file"), "Data file"));
		int returnVal = filechooser.showDialog(this, "Open website data file");
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			Manager.loadData(filechooser.getSelectedFile());
			if (Manager.isWebsiteLoaded()) {
				if (Manager.isBookmarksLoaded()) {
					StatusBar.setMessage(everything);
				}
				else {
					StatusBar.setMessage(nobookmarks);
				}
			}
			clear();
		}
	}
	
/**
 * Method representing 'Passwords' option in the menu.
 */
	private void passwords() {
		new Passwords(this);
	}
	
/**
 * Method representing 'Publish' option in the menu.
 */
	private void publish() {
		if (Manager.isWebsiteLoaded()) {
			Authentication auth = new Authentication(this);
			// A cancelled or failed login does nothing further.
			if (auth.login() == true) {
				String publishoutput = Publish.executeScripts(Manager.getWebsiteFile(), auth.getLogin(), auth.getPassword());
				// Success is judged only by the script output containing "transfer complete", in
				// any letter case. Any other output is shown as an error.
				if (publishoutput.toLowerCase().indexOf("transfer complete") > -1) {
					StatusBar.setMessage("Publishing complete.");
					if (JOptionPane.showConfirmDialog(this, "Publishing completed successfully.\nDo you want to check detailed log?", "Publishing output ...", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, createImageIcon("success")) == JOptionPane.YES_OPTION) {
						JOptionPane.showMessageDialog(this, publishoutput, "Detailed publishing output ...", JOptionPane.ERROR_MESSAGE, createImageIcon("information"));
					}
					StatusBar.setPreviousMessage();
				}
				else {
					StatusBar.setMessage("Publishing error.");
					JOptionPane.showMessageDialog(this, publishoutput, "Publishing error ...", JOptionPane.ERROR_MESSAGE, createImageIcon("warning"));
					StatusBar.setPreviousMessage();
				}
			}
		}
		else {
			StatusBar.setMessage(error);
			JOptionPane.showMessageDialog(this, "Please load website data.", "Warning ...", JOptionPane.ERROR_MESSAGE, createImageIcon("warning"));
			StatusBar.setPreviousMessage();
		}
	}
	
/**
 * Method representing 'Reload' option in the menu.
 */
	private void reload() {
		if (Manager.isLoaded()) {
			// Both files are read again from the paths Manager keeps. The comparison is rebuilt
			// only if one is on screen.
			Manager.loadData(Manager.getBookmarksFile());
			Manager.loadData(Manager.getWebsiteFile());
			if (display) {
				compare();
			}
		}
		else {
			// With data missing, compare() is called only to show its warning.
			compare();
		}
	}
	
/**
 * Method representing 'Sections' option in the menu.
 */
	private void sections() {
		if (Manager.isLoaded()) {
			// The dialog is modal, so the comparison below is rebuilt after the user's choices.
			new Sections(this);
			if (display) {
				compare();
			}
		}
		else {
			compare();
		}
	}
	
	/**
	 * Determines if display is currently turned on or not.
	 * 
	 * @see #compare()
	 * @see #clear()
	 */
		private boolean display = false;
		
		/**
		 * Holds message about application.<br>
		 * It appears as a result of invoking {@link #about()}.
		 */
		private final String aboutmessage =
			Config.get("program.name") + "\n" +
			"Version " + Config.get("program.version") + "\n" +
			"Developed by " + Config.get("program.author");
		
		/**
		 * {@link #everything} - status bar message 
		 * indicating that all necessary files has been loaded.
		 * 
		 * @see #openBookmarks()
		 */
			private final String everything = " Bookmarks loaded.               Data file loaded.";

		/**
		 * {@link #error} - status bar message indicating error.
		 * 
		 * @see #compare()
		 * @see #publish()
		 */
			private final String error = " Error.";

		/**
		 * {@link #compared} - status bar's message 
		 * indicating that files have been compared.
		 * 
		 * @see #compare()
		 */
			private final String compared = " Files compared.";
			
		/**
		 * {@link #nobookmarks} - status bar message 
		 * indicating that no bookmarks are loaded.
		 * 
		 * @see #openData()
		 */
			private final String nobookmarks = " No bookmarks loaded.            Data file loaded.";
			
		/**
		 * {@link #nodata} - status bar message 
		 * indicating that no website data is loaded.
		 * 
		 * @see #openBookmarks()
		 */
			private final String nodata = " Bookmarks loaded.               No data file loaded.";
			
		/**
		 * {@link #nothing} - status bar message 
		 * indicating that no files are loaded at all.
		 * 
		 * @see #GUI()
		 */
			private final String nothing = " No bookmarks loaded.            No data file loaded.";

	/**
	 * UID created for hosting serialized object across a network
	 */
		private static final long serialVersionUID = 1L;
}
