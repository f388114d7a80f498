/*
 * Copies the floating-ruler checkbox state into the executive each time the checkbox fires.
 */
package ui.views.waveform;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FloatingRulerListener implements ActionListener {

	final WaveformOptionsView view;

	FloatingRulerListener(WaveformOptionsView view) {
		this.view = view;
	}

	@Override
	public void actionPerformed( ActionEvent e ) {
		view.waveform.executive.setFloatingRulerOn(view.rulerBox.isSelected());
	}
}
