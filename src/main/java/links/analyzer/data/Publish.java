package links.analyzer.data;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.commons.net.PrintCommandListener;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

/**
 * Publishes website data file to the website's FTP server.
 * 
 */
public final class Publish {

/**
 * Uploads the file into the login's home folder on the FTP server named by the settings.
 * 
 * @param file		file to upload
 * @param login		FTP login
 * @param password	FTP password
 * @return			commands sent and server's replies (password hidden), followed by the error's text if one occurred
 */
	public static String executeScripts(File file, String login, String password) {
		StringWriter output = new StringWriter();
		FTPClient client = new FTPClient();
		// With true the listener hides the login command's password in the transcript.
		client.addProtocolCommandListener(new PrintCommandListener(new PrintWriter(output), true));
		try {
			client.connect(Config.get("ftp.host"), Integer.parseInt(Config.get("ftp.port")));
			// On a refused login nothing is uploaded; the server's refusal is already in the
			// transcript.
			if (client.login(login, password)) {
				// Binary type sends the file byte for byte, with no line-ending conversion.
				client.setFileType(FTP.BINARY_FILE_TYPE);
				// Passive mode makes the client open the data connection to the server.
				client.enterLocalPassiveMode();
				try (InputStream input = new FileInputStream(file)) {
					client.storeFile(file.getName(), input);
				}
				client.logout();
			}
			client.disconnect();
		} catch (IOException exc) {
			// The error's text follows whatever was exchanged before it.
			output.write(exc.toString());
		}
		return output.toString();
	}
}
