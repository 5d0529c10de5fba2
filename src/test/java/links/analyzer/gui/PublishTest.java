package links.analyzer.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import ftp.FtpServerStub;
import links.analyzer.data.Config;

/**
 * Tests Tools > Publish against the local FTP server, in this order.
 * 
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PublishTest {

	/** Starts the program (and what it works with) once for all tests of the class. */
	@BeforeAll
	static void start() throws Exception {
		// The FTP user's home folder is created before the server is given it.
		Files.createDirectory(folder.resolve("home"));
		// The server takes the ftp.port setting, which Publish connects to; ftp.host must then
		// name this machine.
		FtpServerStub.main(new String[] {Config.get("ftp.port"), "editor", "secret", folder.resolve("home").toString()});
		// The name must equal the data.file setting for Open data to load it.
		Files.writeString(folder.resolve("links.html"), "<h1>News</h1>\n<a href=\"http://news.example/\">News</a>\n");
		gui = Driver.start();
	}

	/** Publish before website data is loaded warns. */
	@Test
	@Order(1)
	void publishBeforeWebsiteDataIsLoadedWarns() throws Exception {
		Driver.menu(gui, "Publish");
		JDialog dialog = Driver.dialog();
		assertEquals("Please load website data.", Driver.message(dialog));
		Driver.press(dialog, "OK");
	}

	/** Publish with the right login uploads the file and offers the server's replies as the detailed log. */
	@Test
	@Order(2)
	void publishUploadsFileIntoHomeFolder() throws Exception {
		Driver.open(gui, "Open data", folder.resolve("links.html").toFile());
		publish("secret");
		// Yes accepts the offer to see the server's replies.
		Driver.press(Driver.dialog(), "Yes");
		JDialog dialog = Driver.dialog();
		String output = Driver.message(dialog);
		// 226 is the FTP reply for a finished transfer; the password must be hidden from the
		// transcript.
		assertTrue(output.contains("226 Transfer complete.") && !output.contains("secret"));
		Driver.press(dialog, "OK");
		// The file is stored under its own name in the home folder, byte for byte.
		assertEquals(Files.readString(folder.resolve("links.html")), Files.readString(folder.resolve("home/links.html")));
	}

	/** Publish with a wrong password shows the server's refusal as a publishing error. */
	@Test
	@Order(3)
	void wrongPasswordShowsPublishingError() throws Exception {
		publish("wrong");
		JDialog dialog = Driver.dialog();
		assertEquals("Publishing error ...", dialog.getTitle());
		// 530 is the FTP reply for a refused login.
		assertTrue(Driver.message(dialog).contains("530 Authentication failed."));
		Driver.press(dialog, "OK");
	}

	/** Chooses Tools > Publish and answers the Authentication dialog with the login and the password. */
	private static void publish(String password) throws Exception {
		Driver.menu(gui, "Publish");
		JDialog dialog = Driver.dialog();
		SwingUtilities.invokeAndWait(() -> {
			// JPasswordField extends JTextField, so get(0) depends on the login field coming first
			// in the panel.
			Driver.find(dialog, JTextField.class).get(0).setText("editor");
			Driver.find(dialog, JPasswordField.class).get(0).setText(password);
		});
		Driver.press(dialog, "OK");
	}

	/**
	 * Main window of the running program.
	 */
		private static GUI gui;

	/**
	 * Folder of the website data file and of the FTP user's home folder.
	 */
		@TempDir
		static Path folder;
}
