/*
 * File chooser filter that lists directories, so the user can browse into them, and files whose
 * lowercased name ends with a dot and the given extension.
 */
package ui.data.coregen.config;

import java.io.File;

import ui.utils.files.ExtensionFileFilter;

public class PresetFileFilter extends ExtensionFileFilter {
	private String extension;
	private String _description;

	@Override
	public boolean accept(File f) {
		// Only the file name is lowercased, so extension tcl accepts Preset.TCL, while an
		// extension given in upper case matches nothing.
		if (f.getName().toLowerCase().endsWith("." + extension)) {
			return true;
		}
		else if (f.isDirectory()) {
			return true;
		}

		return false;
	}

	@Override
	public String getDescription() {
		return _description;
	}

	public PresetFileFilter(String extension, String desc) {
		this.extension = extension;
		_description = desc;
	}
}
