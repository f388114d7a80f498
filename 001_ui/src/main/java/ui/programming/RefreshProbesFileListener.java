package ui.programming;

import ui.boards.widgets.ChangeEvent2;
import ui.boards.widgets.ChangeListener2;

/** Re-checks the dialog's buttons when the probes field reports a new file (e.g. after browsing). */
class RefreshProbesFileListener implements ChangeListener2 {
	private final RefreshDeviceDialog dialog;

	RefreshProbesFileListener(RefreshDeviceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onStarted(ChangeEvent2 event) {
		// Nothing to do until the edit completes.
	}

	@Override
	public void onChanged(ChangeEvent2 event) {
		// Re-checked only when a change completes, so buttons follow the finished value.
		dialog.updateButtons();
	}
}
