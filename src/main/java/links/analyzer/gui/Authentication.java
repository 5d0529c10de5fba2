package links.analyzer.gui;

import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Asks the user for the FTP login and password.
 * 
 */
final class Authentication {

/**
 * Returns login typed by the user.
 * 
 * @return	login
 */
	String getLogin() {
		return login.getText();
	}
	
/**
 * Returns password typed by the user.
 * 
 * @return	password
 */
	String getPassword() {
		// The field gives a char array, turned into a String here.
		return new String(password.getPassword());
	}
	
/**
 * Shows the modal dialog wherein the user types login and password.
 * 
 * @return	<i>true</i> if the user confirmed with OK
 */
	boolean login() {
		// Two rows of two cells: labels on the left, fields on the right, in the order added.
		JPanel panel = new JPanel(new GridLayout(2, 2));
		panel.add(new JLabel("Login:"));
		panel.add(login);
		panel.add(new JLabel("Password:"));
		panel.add(password);
		// The fields belong to this object, so a second call shows what was typed before. Closing
		// the dialog counts as not confirmed.
		return JOptionPane.showConfirmDialog(frame, panel, "Authentication ...", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION;
	}
	
/**
 * Class / object constructor.
 * 
 * @param frame	parent frame necessary for the dialog
 */
	Authentication(JFrame frame) {
		this.frame = frame;
	}
	
	/**
	 * Parent frame of the dialog.
	 */
		private JFrame frame;
		
		/**
		 * Login field.
		 */
			private JTextField login = new JTextField(15);
			
			/**
			 * Password field.
			 */
				private JPasswordField password = new JPasswordField(15);
}
