/*
 * Forwards a button action as a framework event through WaveformHelper. The event carries the
 * add-row button as its source and the waveform as its argument, so handlers elsewhere can act on
 * it.
 */
package ui.views.waveform;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.event.FrameworkEvent;
import ui.views.waveform.shared.WaveformHelper;

class WaveformCommandListener implements ActionListener {
	final WaveformView waveform;

	WaveformCommandListener(WaveformView waveform) {
		this.waveform = waveform;
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		// posts framework event 402 with the add-row button as source
		WaveformHelper.postEvent(new FrameworkEvent(
				402, waveform.addRowButton,
				waveform));
	}
}
