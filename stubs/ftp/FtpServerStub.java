/*
 * Stand-in for the website's FTP server: starts a real Apache FtpServer on localhost,
 * with one user whose login, password and writable home folder come from the command line.
 * Usage: FtpServerStub PORT LOGIN PASSWORD HOME_FOLDER
 */
package ftp;

import java.util.List;

import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

/**
 * Local FTP server for trying and testing Tools > Publish.
 * 
 */
public final class FtpServerStub {

/**
 * Starts the server; it runs until the program ends.
 * 
 * @param args	port, login, password and home folder
 * @throws FtpException	if the server cannot start
 */
	public static void main(String[] args) throws FtpException {
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("localhost");
		listener.setPort(Integer.parseInt(args[0]));
		FtpServerFactory factory = new FtpServerFactory();
		factory.addListener("default", listener.createListener());
		BaseUser user = new BaseUser();
		user.setName(args[1]);
		user.setPassword(args[2]);
		user.setHomeDirectory(args[3]);
		user.setAuthorities(List.of(new WritePermission()));
		factory.getUserManager().save(user);
		factory.createServer().start();
	}
}
