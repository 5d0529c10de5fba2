package links.analyzer.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Listens to the tray icon and to the items of its menu.
 * 
 */
final class TrayListener extends MouseAdapter implements ActionListener {

/**
 * Ends the program when 'Exit' is chosen in the tray menu.
 * 
 * @param event	action event passed from the menu item
 */
	public void actionPerformed(ActionEvent event) {
		// String.valueOf turns a null command into "null", so compareTo cannot throw; commands
		// other than Exit are ignored.
		if (String.valueOf(event.getActionCommand()).compareTo("Exit") == 0) {
			// Ends the program at once, with no question.
			System.exit(0);
		}
	}
	
/**
 * Shows the hidden frame again through the tray when its icon is clicked.
 * 
 * @param event	mouse event passed from the tray icon
 */
	@Override
	public void mouseClicked(MouseEvent event) {
		// Any click, whatever button or count, becomes a Show action on the tray.
		tray.actionPerformed(new ActionEvent(event.getSource(), ActionEvent.ACTION_PERFORMED, "Show"));
	}
	
/**
 * Class / object constructor.
 * 
 * @param tray	tray whose icon and menu are listened to
 */
	TrayListener(Tray tray) {
		this.tray = tray;
	}
	
	/**
	 * Tray whose icon and menu are listened to.
	 */
		private Tray tray;
}
