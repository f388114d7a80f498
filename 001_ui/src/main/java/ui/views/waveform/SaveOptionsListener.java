/*
 * Shared by the general-tab controls, so any change to one of them re-saves all general
 * preferences.
 */
package ui.views.waveform;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveOptionsListener implements ActionListener {

	final WaveformOptionsView view;

	SaveOptionsListener(WaveformOptionsView view) {
		this.view = view;
	}

	@Override
	public void actionPerformed( ActionEvent e ) {
		view.saveGeneralPrefs();
	}
}
