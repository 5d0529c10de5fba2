package links.analyzer.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextArea;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Tests the keypad password generator through Tools > Passwords.
 * 
 */
class PasswordsTest {

	/** Starts the program (and what it works with) once for all tests of the class. */
	@BeforeAll
	static void start() {
		gui = Driver.start();
	}

	/** Keys write until MD5 hashes the text; Clear, Copy and Big do their jobs. */
	@Test
	void keypadMd5ClearCopyAndBig() throws Exception {
		Driver.menu(gui, "Passwords");
		JDialog dialog = Driver.dialog();
		JTextArea text = Driver.find(dialog, JTextArea.class).get(0);
		// The 4 pressed after MD5 must leave the hashed text unchanged.
		for (String key : new String[] {"1", "2", "3", "MD5", "4"}) {
			Driver.press(dialog, key);
		}
		// The 32 hex characters are shown in four groups of eight, separated by spaces.
		assertEquals("202cb962 ac59075b 964b0715 2d234b70", text.getText());
		Driver.press(dialog, "Clear");
		Driver.press(dialog, "4");
		Driver.press(dialog, "Copy");
		// Copy puts the text on the system clipboard, so the test needs one.
		assertEquals("4", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
		Driver.press(dialog, "Big");
		// The first press of Big switches the key labels to lowercase letters, the second back to
		// uppercase.
		assertTrue(Driver.find(dialog, JButton.class).stream().anyMatch(button -> button.getText().contains("2<br>abc")));
		Driver.press(dialog, "Big");
		assertTrue(Driver.find(dialog, JButton.class).stream().anyMatch(button -> button.getText().contains("2<BR>ABC")));
		// Each test closes its dialog, as the window is shared.
		Driver.press(dialog, "OK");
	}

	/** A digest starting with zero keeps all 32 characters. */
	@Test
	void digestWithLeadingZeroKeepsAllCharacters() throws Exception {
		Driver.menu(gui, "Passwords");
		JDialog dialog = Driver.dialog();
		Driver.press(dialog, "2");
		Driver.press(dialog, "7");
		Driver.press(dialog, "MD5");
		// The digest starts with a zero digit, which must stay, giving all 32 characters.
		assertEquals("02e74f10 e0327ad8 68d138f2 b4fdd6f0", Driver.find(dialog, JTextArea.class).get(0).getText());
		Driver.press(dialog, "OK");
	}

	/**
	 * Main window of the running program.
	 */
		private static GUI gui;
}
