package ui.build.summary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import ui.analyzer.config.AppContext2;

class OpenFolderListener implements ActionListener {
	final File archivePath;

	/**
	 * Constructs an OpenFolderListener.
	 *
	 * @param formComparePanel The owning summary panel.
	 * @param archivePath      The file whose containing folder will be opened.
	 */
	OpenFolderListener(BuildSummaryPanel formComparePanel, File archivePath) {
		this.archivePath = archivePath;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// A new File is built from the absolute path, so a relative path resolves against the
		// current directory at click time.
		AppContext2.openDirectory(new File(archivePath.getAbsolutePath()));
	}
}
