package links.analyzer.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Creates and displays application status bar.
 * 
 */
final class StatusBar extends JLabel {

/**
 * Returns message that is currently displayed.
 * 
 * @return message which is displayed at the moment
 */
	static String getMessage() {
		return instance.getText();
	}
	
/**
 * Inserts proper instance of status bar.
 * 
 * @param frame	frame to insert status bar into
 */
	static void insertInto(JFrame frame) {
		// A JFrame content pane uses BorderLayout by default; SOUTH keeps the bar at the bottom
		// and stretches it to full width. Calling this again after removeAll restores the bar.
		frame.getContentPane().add(instance, BorderLayout.SOUTH);
	}
	
/**
 * Displays passed message and saves the one shown before
 * to {@link StatusBar#previous} field of the status bar.
 * 
 * @param message	message to set
 */
	static void setMessage(String message) {
		// An identical message is ignored, so repeating it does not overwrite previous with the
		// current text. Only one earlier message is kept.
		if (instance.getText().compareTo(message) != 0) {
			previous = instance.getText();
			instance.setText(message);
		}
	}
	
/**
 * Displays the message stored in {@link StatusBar#previous} field again.
 */
	static void setPreviousMessage() {
		// previous is not updated here, and until the first change it is null.
		instance.setText(previous);
	}
	
/**
 * Construct status bar object.
 */
	private StatusBar() {
		// At SOUTH only the 16-pixel height counts; the width follows the frame.
		super.setPreferredSize(new Dimension(100, 16));
		setText(" Ready");
	}
	
	/**
	 * Previous message found in the status bar.
	 * 
	 * @see #setMessage(String)
	 * @see #setPreviousMessage()
	 */
		private static String previous = null;

	/**
	 * Creates instance of status bar.
	 */
		private static StatusBar instance = new StatusBar();
	
	/**
	 * UID created for hosting serialized object across a network
	 */
		private static final long serialVersionUID = 1L;
}
