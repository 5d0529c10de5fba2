package links.analyzer.gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Implementation of <code>FileFilter</code>.
 * 
 */
final class MyFileFilter extends FileFilter {

/**
 * Accept/deny file.
 * 
 * @param file	file to accept or deny
 * @return		<i>true</i> if file accepted or <i>false</i> if it was not
 */
	public boolean accept(File file) {
		// Directories pass so the user can move through folders.
		if (file.isDirectory()) {
			return true;
	    }
		// Only an exact, case-sensitive match of the whole file name is accepted.
		if (file.getName().compareTo(filename) == 0) {
			return true;
		}
		return false;
	}
	
/**
 * Description shown in the file chooser.
 * 
 * @return	description shown in the file chooser
 */
	@Override
	public String getDescription() {
		return description;
	}
	
/**
 * Class / object constructor.
 */
	MyFileFilter(String filename, String description) {
		this.filename = filename;
		this.description = description;
	}
	
	/**
	 * Custom file name used for filtering.
	 */
		private String filename;

		/**
		 * Custom description of the filtered file.
		 */
			private String description;
}
