/*
 * Flips the options panel between open and closed, and does nothing while the waveform has no
 * options panel.
 */
package ui.views.waveform;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleActionListener implements ActionListener {
	final WaveformView waveform;
	   
	ToggleActionListener( WaveformView trace ) {
		waveform = trace;
	}

	@Override
	public void actionPerformed( ActionEvent ev ) {
		if ( waveform.optionsPanel != null )
			waveform.optionsPanel.setOpen( !waveform.optionsPanel.isOpen() );
	}
}
