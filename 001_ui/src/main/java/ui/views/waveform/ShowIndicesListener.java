/*
 * Stores the signal-indices checkbox state as an application preference. It then updates the data
 * panel's indices on a later event-dispatch pass, after the preference has been written.
 */
package ui.views.waveform;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.utils.AppEnvironment;

class ShowIndicesListener implements ActionListener {
	final WaveformOptionsView view;

	ShowIndicesListener(WaveformOptionsView view) {
		this.view = view;
	}

	@Override
	public void actionPerformed(ActionEvent ev) {
		AppEnvironment.setPreferenceBool("WAVEFORM_SHOW_SIGNAL_INDICES",
						view.signalIndicesBox.isSelected());
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				view.waveform.mainPanel.dataPanel.updateSignalIndices();
			}
		});
	}

}
