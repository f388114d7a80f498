/*
 * Keeps the waveform's editing mode in step with the options panel. Showing or opening turns
 * editing on, and only onShown also rebuilds the tabs. Hiding or closing turns editing off and
 * tells the event handler that options closed.
 */
package ui.views.waveform;

import ui.utils.swing.options.OptionsListener;

class OptionsDialogListener implements OptionsListener {

	final WaveformOptionsView view;

	OptionsDialogListener(WaveformOptionsView view) {
		this.view = view;
	}

	@Override
	public void onShown() {
		view.waveform.eventHandler.setEditing(true);
		view.refreshTabs();
	}

	@Override
	public void onHidden() {
		view.waveform.eventHandler.setEditing(false);
		view.waveform.eventHandler.onOptionsClosed();
	}

	@Override
	public void onShowing() {
		view.waveform.eventHandler.setEditing(true);
		
	}

	@Override
	public void onHiding() {
		view.waveform.eventHandler.setEditing(false);
		view.waveform.eventHandler.onOptionsClosed();
	}
}
