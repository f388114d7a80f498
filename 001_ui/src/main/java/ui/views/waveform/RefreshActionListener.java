/*
 * Defers the executive's refresh to a later event-dispatch pass instead of running it inside the
 * action callback.
 */
package ui.views.waveform;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class RefreshActionListener implements ActionListener {
	final WaveformView waveform;
	   
	RefreshActionListener( WaveformView view ) {
		waveform = view;
	}

	@Override
	public void actionPerformed( ActionEvent ev ) {
		SwingUtilities.invokeLater( new Runnable() {
			public void run() {
					waveform.executive.refresh();
			}
		});
	}
}
