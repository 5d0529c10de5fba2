package links.analyzer.gui;

import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * GUI class used for creating and displaying application log text area. 
 * 
 */
public final class LogViewer extends JTextArea {

/**
 * Clears application log display.
 */
	public static void clear() {
		// This leaves the area empty instead of showing the placeholder a new viewer starts with.
		instance.setText("");
	}
	
/**
 * Returns singleton instance of <code>LogViewer</code>.
 * 
 * @return	singleton instance of <code>LogViewer</code>
 */
	public static LogViewer getInstance() {
		return instance;
	}
	
/**
 * Writes new data into log display.
 * 
 * @param text	text which will be appended to already existing log
 */
	public static void write(String text) {
		// The placeholder is dropped on the first write so it does not stay above real entries.
		// Each entry ends with a newline.
		if (instance.getText().compareTo("No logs to display.") == 0) {
			instance.setText("");
		}
		instance.setText(instance.getText() + text + "\n");
	}
	
/**
 * Displays log in the message dialog.
 * 
 * @param frame	parent frame necessary for the message dialog
 */
	static void view(JFrame frame) {
		JPanel panel = new JPanel();
		// There is one shared text area, and a component has only one parent. Wrapping it in a new
		// scroll pane each time moves it there.
		JScrollPane scrollEditPane = new JScrollPane(instance);
		scrollEditPane.setPreferredSize(new Dimension(275, 200));
		panel.add(scrollEditPane);
		JOptionPane.showMessageDialog(frame, panel, "Application log ...", JOptionPane.PLAIN_MESSAGE);
	}

/**
 * Class / object constructor.
 */
	private LogViewer() {
		setEditable(false);
		setText("No logs to display.");
	}
	
	/**
	 * Singleton instance of <code>LogViewer</code>.
	 */
		private static LogViewer instance = new LogViewer();

	/*
	 * UID created for hosting serialized object across a network.
	 */
		private static final long serialVersionUID = 1L;
}
