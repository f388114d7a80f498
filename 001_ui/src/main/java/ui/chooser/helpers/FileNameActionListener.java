/*
 * Handles the action on the file name field. Text containing a wildcard goes to handleWildcard,
 * "~" puts the home path in the field, and other text is normalized, with any failure reported as
 * an illegal name.
 */
package ui.chooser.helpers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import ui.filechooser.FileDialogs;
import ui.utils.AppEnvironment;
import ui.utils.files.FileUtils2;

class FileNameActionListener implements ActionListener {

	@Override
	public void actionPerformed(ActionEvent e) {

		String typedPath = FileChooserToolbar.getText();
		
		if (typedPath.contains("*")) {
			FileChooserToolbar.handleWildcard();
			return;
		}
		
		// Shortcut for home folder
		if (typedPath.equals("~")) {
			FileChooserHelpers.setFieldPath(FileChooserToolbar.fileNameField, AppEnvironment.getHomeDirectoryPath());
			return;
		}

		// With multi-selection on, text holding a quote followed by a space is a list of names and
		// skips normalization.
		if (!typedPath.isEmpty()
            && (!FileDialogs.fileChooser.isMultiSelectionEnabled() || !typedPath.contains("\" "))) {

			try {
				typedPath = FileUtils2.normalizePath(typedPath);
			} catch (Exception ex) {
				FileChooserToolbar.showIllegalName(new File(typedPath), FileDialogs.fileChooser.getChoosableFileFilters(), FileDialogs.fileChooser.getFileFilter());
			}
		}
	}
	
}
