/*
 * A File whose string form is its last name element for display; instances built from another File
 * are first resolved to a canonical path.
 */
package ui.utils.swing.file;

import java.io.File;

import ui.utils.files.FileUtils2;

public
class 	DisplayFile			extends File {
	
	public
	DisplayFile(File f) {
		super(FileUtils2.canonicalPathOf(f));
	}

	public
	DisplayFile(String pathname) {
		super(pathname);
	}
	
	public
	DisplayFile(File parent, String child) {
		super(parent, child);
	}
	
	public String
	toString() {
		String label = getName();
		// Roots such as "/" have an empty name, so the absolute path is shown instead.
		if (label.equals("")) {
			label = getAbsolutePath();
		}
		return label;
	}

}
