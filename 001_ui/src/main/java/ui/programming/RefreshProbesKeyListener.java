package ui.programming;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Re-checks the dialog's buttons while the probes path is typed. */
class RefreshProbesKeyListener extends KeyAdapter {
	private final RefreshDeviceDialog dialog;

	RefreshProbesKeyListener(RefreshDeviceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		// On release, so the field's text already holds the typed key.
		dialog.updateButtons();
	}
}
