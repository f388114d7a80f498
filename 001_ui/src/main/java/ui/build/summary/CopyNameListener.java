package ui.build.summary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import ui.utils.EventDispatcher;

class CopyNameListener implements ActionListener {
	final File archivePath;

	/**
	 * Constructs a CopyNameListener.
	 *
	 * @param formComparePanel The owning summary panel.
	 * @param archivePath      The file whose absolute path will be copied to the clipboard.
	 */
	CopyNameListener(BuildSummaryPanel formComparePanel, File archivePath) {
		this.archivePath = archivePath;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The full absolute path is copied, not just the file name.
		EventDispatcher.copyToClipboard(archivePath.getAbsolutePath());
	}
}
