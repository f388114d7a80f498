/*
 * Listens for framework configuration notifications and responds to each one by calling
 * dispose(true) on the waveform executive it was given.
 */
package ui.views.waveform.executive;

import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;

class ExecutiveListener implements FrameworkListener {
	final WaveformExecutive executive;

	ExecutiveListener (WaveformExecutive executive) {
		this.executive = executive;
	}

	@Override
	public void onEvent (ConfigNotification notification) {
		executive.dispose(true);
	}
}
