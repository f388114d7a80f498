/*
 * Supplies the waveform's main panel as content and creates the options view when the holder asks
 * for it. The view is stored in waveform.helper so other code can reach it.
 */
package ui.views.waveform;

import java.awt.Component;

import ui.utils.swing.options.OptionsHolder;

// Holder pairing the waveform content with its options view
class OptionsPanelHolder extends OptionsHolder {
	final WaveformView waveform;

	OptionsPanelHolder(WaveformView waveform) {
		this.waveform = waveform;
	}

	@Override
	protected Component getContentComponent() {
		return waveform.mainPanel;
	}

	@Override
	protected Component createOptionsComponent() {
		waveform.helper = new WaveformOptionsView(this, waveform);
		return waveform.helper;
	}

}
