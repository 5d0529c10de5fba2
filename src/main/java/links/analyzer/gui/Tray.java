/*
 * Puts a program icon in the system tray when the platform supports it, and keeps one shared
 * instance created when the class is first used. Activating the icon shows the frame registered
 * through addToFrame. The icon's mouse events and the popup's Exit item go to a TrayListener built
 * with this instance.
 */
package links.analyzer.gui;

import java.awt.AWTException;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

import links.analyzer.data.Config;

final class Tray implements ActionListener {
    public void actionPerformed(ActionEvent event) {
        // Shows whichever frame addToFrame stored last.
        frame.setVisible(true);
    }

    static void addToFrame(JFrame frame) {
        instance.frame = frame;
    }

    static boolean isSupported() {
        // True only when the constructor got as far as adding the icon to the tray.
        return !instance.errorstatus;
    }

    private Tray() {
        // Starts as failure and is cleared only after the icon is added, so an unsupported tray or
        // any caught exception leaves it set.
        errorstatus = true;
        if (SystemTray.isSupported()) {
            try {
                SystemTray systemtray = SystemTray.getSystemTray();
                ImageIcon image;
                // Looks for the image beside this class on the classpath first, and otherwise uses
                // the configured image folder.
                URL imageURL = getClass().getResource("manager.gif");
                if (imageURL != null)
                    image = new ImageIcon(imageURL);
                else
                    image = new ImageIcon(
                        Config.get("img.folder") + File.separator +"manager.gif"
                    );
                TrayIcon trayicon = new TrayIcon(
                    image.getImage(), Config.get("program.name"), createTrayMenu()
                );
                trayicon.addActionListener(this);
                trayicon.addMouseListener(listener);
                systemtray.add(trayicon);
                errorstatus = false;
            } catch (AWTException exc) {
                LogViewer.write("AWTException in Tray class constructor.");
            } catch (NullPointerException exc) {
                LogViewer.write("NullPointerException in Tray class constructor.");
            }
        } 
    }



    private PopupMenu createTrayMenu() {
        PopupMenu popupmenu = new PopupMenu();
        popupmenu.add(createTrayMenuItem("Exit"));
        return popupmenu;
    }

    private MenuItem createTrayMenuItem(String label) {
        MenuItem menuitem = new MenuItem(label);
        menuitem.addActionListener(listener);
        return menuitem;
    }

    private boolean errorstatus;
    private JFrame frame = null;
    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor and menu code register it.
     */
    private TrayListener listener = new TrayListener(this);
    private static Tray instance = new Tray();
}
