/*
 * Copies the snap-to-transition checkbox state into the executive each time the checkbox fires an
 * action.
 */
package ui.views.waveform;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SnapToTransitionListener implements ActionListener {

	final WaveformOptionsView view;

	SnapToTransitionListener(WaveformOptionsView view) {
		this.view = view;
	}

	@Override
	public void actionPerformed( ActionEvent e ) {
		view.waveform.executive.setSnapToTransitionOn(view.snapBox.isSelected());
	}
}
