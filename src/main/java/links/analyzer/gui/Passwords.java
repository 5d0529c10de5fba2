package links.analyzer.gui;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import links.analyzer.data.MD5Hash;

/**
 * Provides passwords generator user interface.<br>
 * Implements <code>ActionListener</code>.
 * 
 */
final class Passwords implements ActionListener {

/**
 * Takes proper actions when button is pressed.
 * 
 * @param event	action event passed from the listener
 */
	public void actionPerformed(ActionEvent event) {
		// Buttons are told apart by the first three characters of their upper text, such as "Big",
		// "Cle", "Cop" or "MD5". Digit keys give strings like "2<B" and fall through to the last
		// branch.
		if (parseLabel(event).compareTo("Big") == 0) {
			convertToOpposite();
		}
		else if (parseLabel(event).compareTo("Cle") == 0) {
			text.setText("");
			write = true;
		}
		else if (parseLabel(event).compareTo("Cop") == 0) {
			StringSelection stringSelection = new StringSelection(text.getText());
			Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
			clipboard.setContents(stringSelection, null);
		}
		else if (parseLabel(event).compareTo("MD5") == 0) {
			String hash = MD5Hash.MD5(text.getText());
			// Splits the 32-character digest into four groups of eight separated by single spaces.
			// This needs MD5Hash.MD5 to return at least 32 characters.
			hash = hash.substring(0, 8) + " " + hash.substring(8, 16) + " " + hash.substring(16, 24) + " " + hash.substring(24, 32);
			text.setText(hash);
			// The keypad stays locked until Clear, so no digits are appended to a hash. Pressing
			// MD5 again hashes the grouped text, spaces included.
			write = false;
		}
		else if (write) {
			// Only the first character of the upper text is appended, so a letter key adds its
			// digit.
			text.setText(text.getText() + parseLabel(event).substring(0, 1));
		}
	}
	
/**
 * Class / object constructor.
 * 
 * @param frame	parent frame necessary for the dialog
 */
	Passwords(JFrame frame) {
		JPanel panel = new JPanel(new GridLayout(1, 1));
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		text = new JTextArea();
		text.setEditable(false);
		JPanel textpanel = new JPanel();
		JScrollPane scrollEditPane = new JScrollPane(text);
		scrollEditPane.setPreferredSize(new Dimension(275, 50));
		textpanel.add(scrollEditPane);
		panel.add(textpanel);
		JPanel panel123 = new JPanel();
		panel123.add(createButton("1", "-,."));
		panel123.add(createButton("2", "ABC"));
		panel123.add(createButton("3", "DEF"));
		panel123.add(createButton("Big", "Small"));
		panel.add(panel123);
		JPanel panel456 = new JPanel();
		panel456.add(createButton("4", "GHI"));
		panel456.add(createButton("5", "JKL"));
		panel456.add(createButton("6", "MNO"));
		panel456.add(createButton("Clear", ""));
		panel.add(panel456);
		JPanel panel789 = new JPanel();
		panel789.add(createButton("7", "PRS"));
		panel789.add(createButton("8", "TUV"));
		panel789.add(createButton("9", "WXYZ"));
		panel789.add(createButton("Copy", ""));
		panel.add(panel789);
		JPanel panel000 = new JPanel();
		panel000.add(createButton("#", ""));
		panel000.add(createButton("0", ""));
		panel000.add(createButton("*", ""));
		panel000.add(createButton("MD5", ""));
		panel.add(panel000);
		// The dialog is modal; the constructor returns only after it is closed.
		JOptionPane.showMessageDialog(frame, panel, "Passwords generator ...", JOptionPane.PLAIN_MESSAGE);
	}
	
/**
 * Changes text's format between uppercase and lowercase.
 */
	private void convertToOpposite() {
		// Only letter keys change case, so the other labels stay as parseLabel expects them.
		// Lower-casing also lowers the HTML tags but keeps the 14-character prefix.
		if (buttonstate == true) {
			for (JButton button : buttonvector) {
				String label = button.getText();
				if (isLetterKey(label) == true) {
					button.setText(label.toLowerCase());
				}
				buttonstate = false;
			}
		}
		else {
			for (JButton button : buttonvector) {
				String label = button.getText();
				if (isLetterKey(label) == true) {
					button.setText(label.toUpperCase());
				}
				buttonstate = true;
			}
		}
	}
	
/**
 * Creates button for keypad.
 * 
 * @param textup	text displayed in the upper line of the button
 * @param textdown	text displayed in the lower line of the button
 * @return			returns <code>JButton</code> created on base of both texts. 
 */
	private JButton createButton(String textup, String textdown) {
		// parseLabel and isLetterKey both rely on "<HTML><CENTER>" being exactly 14 characters.
		// The button's text also serves as its action command.
		JButton button = new JButton("<HTML><CENTER>" + textup + "<BR>" + textdown + "</CENTER></HTML>");
		button.addActionListener(this);
		button.setPreferredSize(new Dimension(65, 40));
		// Every button is kept, letter key or not; convertToOpposite picks out the letter keys.
		buttonvector.add(button);
		return button;
	}
	
/**
 * Parses passed event's label (when listener notifies about pressing down a button)
 * 
 * @param event	event passed down from the listener
 * @return		three characters following the leading HTML tags of the label
 */
		private String parseLabel(ActionEvent event) {
			String label = String.valueOf(event.getActionCommand());
			// Skips the 14-character prefix. Example: "<HTML><CENTER>Clear<BR></CENTER></HTML>"
			// gives "Cle". Every label has at least one character and "<BR>" after the prefix, so
			// index 17 is always in range.
			return label.substring(14, 17);
		}
		
/**
 * Checks whether passed button's text belongs to a keypad key carrying letters (numbers from 2 to 9).
 * 
 * @param text	button's text
 * @return		<i>true</i> if the first character after the leading HTML tags is a digit from 2 to 9
 */
		private boolean isLetterKey(String text) {
			// Digits 2 to 9 carry letters; 1, 0, # and * do not.
			if (text.substring(14, 15).compareTo("2") == 0 || text.substring(14, 15).compareTo("3") == 0 || text.substring(14, 15).compareTo("4") == 0 || text.substring(14, 15).compareTo("5") == 0 || text.substring(14, 15).compareTo("6") == 0 || text.substring(14, 15).compareTo("7") == 0 || text.substring(14, 15).compareTo("8") == 0 || text.substring(14, 15).compareTo("9") == 0) {
				return true;
			}
			return false;
		}
		
	/**
	 * Determines if keypad letters are currently shown in <b>uppercase</b>.
	 * 
	 * @see #convertToOpposite()
	 */
		private boolean buttonstate = true;
		
		/**
		 * Vector of keypad buttons which is used for text conversion method.<br>
		 * This method converts <b>uppercase</b> letter to <b>lowercase</b> and vice versa.
		 * 
		 * @see #convertToOpposite()
		 */
			private Vector<JButton> buttonvector = new Vector<JButton>();
	
	/**
	 * <code>JTextArea</code> which hold's generated password value.
	 */
		private JTextArea text;
		
		/**
		 * Determines if text value can be modified.
		 */
			private boolean write = true;
}
