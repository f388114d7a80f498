package ui.build.summary;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

/**
 * Right-click on the link to a file of the build: shows the file's menu (show in folder, copy name).
 */
class FileMouseListener extends MouseAdapter {

	/**
	 * The summary panel shows the menu; the file is the one the link points to.
	 */
	final BuildSummaryPanel owner;
	final File file;

	FileMouseListener(BuildSummaryPanel owner, File file) {
		this.owner = owner;
		this.file = file;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		maybeShowMenu(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		maybeShowMenu(e);
	}

	private void maybeShowMenu(MouseEvent e) {
		// The platform decides whether the press or the release is the trigger.
		if (e.isPopupTrigger()) {
			// Marked consumed, so listeners that check isConsumed do not act on the same click.
			e.consume();
			owner.showFileMenu(file);
		}
	}
}
