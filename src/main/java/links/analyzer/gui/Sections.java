package links.analyzer.gui;

import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import links.analyzer.data.Manager;

/**
 * Lets the user mark missing sections
 * which are skipped during later comparisons.
 * 
 */
final class Sections {
	
/**
 * Class / object constructor.
 * 
 * @param frame	frame necessary for the message dialog
 */
	Sections(JFrame frame) {
		// The dialog is modal. Each box toggles its map entry as soon as it is clicked, so the
		// maps have changed by the time the constructor returns.
		JPanel panel = new JPanel(new GridLayout(1, 1));
		JTabbedPane tabbedpane = new JTabbedPane();
		tabbedpane.addTab("Bookmarks", createCheckBoxList(Manager.getWebsiteSections(), new MyItemListener(Manager.getWebsiteSections())));
		tabbedpane.addTab("Website", createCheckBoxList(Manager.getBookmarksSections(), new MyItemListener(Manager.getBookmarksSections())));
		panel.add(tabbedpane);
		JOptionPane.showMessageDialog(frame, panel, "Missing sections ...", JOptionPane.PLAIN_MESSAGE);
	}
	
/**
 * Creates list of <code>CheckBox</code>'es and adds proper <code>ItemListener</code> to it's records.
 * 
 * @param treemap	treemap whose records are turned into <code>CheckBox</code>'es
 * @param listener	item listener which must be added to each created <code>CheckBox</code>
 * @return			<code>JPanel</code> list of <code>CheckBox</code>'es, generated from the specified treemap records
 */
	private JPanel createCheckBoxList(TreeMap<String, Boolean> treemap, ItemListener listener) {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		Set<String> sections = treemap.keySet();
		// TreeMap keys iterate in sorted order, so the boxes appear alphabetically.
		for (String singlesection : sections) {
			panel.add(createCheckBox(singlesection, treemap.get(singlesection), listener));
		}
		return panel;
	}
	
/**
 * Creates <code>CheckBox</code>.
 * 
 * @param name		name of the <code>CheckBox</code>
 * @param status	status of the <code>CheckBox</code> before it's creation (<i>true</i> for checked or <i>false</i> for unchecked)
 * @param listener	item listener which must be added to created <code>CheckBox</code>
 * @return			created <code>JCheckBox</code> object basing on it's name and status, also having specified listener attached to it
 */
	private JCheckBox createCheckBox(String name, boolean status, ItemListener listener) {
		JCheckBox checkbox = new JCheckBox(name);
		// The state is set before the listener is attached. Otherwise the initial selection would
		// fire an event and flip the entry.
		checkbox.setSelected(status);
		checkbox.addItemListener(listener);
		return checkbox;
	}
	
/**
 * <code>MyItemListener</code> is used in order
 * to make <code>CheckBox</code>'es works properly.
 * 
 */
	private final class MyItemListener implements ItemListener {
		
	/**
	 * Overriden method of <code>ItemListener</code> interface
	 * invoked when <code>CheckBox</code>'es state is changed.
	 * 
	 * @param event	<code>ItemEvent</code>
	 */
		public void itemStateChanged(ItemEvent event) {
			JCheckBox source = (JCheckBox)event.getItemSelectable();
			String section = source.getText();
			// The box text is the map key. The entry is flipped rather than read from the box; the
			// two stay in step because each event reports exactly one change. Names not in the map
			// are ignored.
			if (treemap.containsKey(section)) {
				treemap.put(section, !treemap.get(section));
			}
		}
		
	/**
	 * Object constructor.
	 * 
	 * @param treemap treemap whose records are toggled by this listener
	 */
		private MyItemListener(TreeMap<String, Boolean> treemap) {
			super();
			// The listener keeps the map it is given, so its toggles land in that same map.
			this.treemap = treemap;
		}
		
		/**
		 * {@link #treemap} links website and bookmarks sections
		 * to their corresponding lists (checkboxes elements) of the user interface,
		 * wherein user can check / uncheck whether some particular section
		 * will be skipped or not during later comparisons.
		 */
			private TreeMap<String, Boolean> treemap;
	}
}
