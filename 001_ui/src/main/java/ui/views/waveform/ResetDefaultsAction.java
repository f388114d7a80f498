/*
 * Asks a yes/no question, then restores the waveform display preferences to their defaults. It
 * resets the executive display prefs, turns signal indices off, sets the elide setting to Middle
 * and removes both stored split-pane divider locations. It then updates the data panel's indices
 * and rebuilds the option tabs so the controls show the new values.
 */
package ui.views.waveform;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import ui.frmwork.Preferences;
import ui.utils.AppEnvironment;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;

class ResetDefaultsAction extends AbstractAction {
	final WaveformOptionsView view;
	
	
	ResetDefaultsAction(WaveformOptionsView view) {
		this.view = view;
	}

	@Override
	public void actionPerformed( ActionEvent e ) {
				
		String message = "Are you sure you want to reset waveform preferences to default values?";
		String title = "Reset Waveform Preferences";

		Window window = SwingUtils.getWindowFor(view.waveform);
		
		int dlgResult = CustomOptionPane.showTypedDialog(
				window, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		
		// proceed unless the dialog returned 1 (declined)
		if ( dlgResult !=1 ) {
			
			// The defaults written here must agree with those read in buildGeneralTab; for
			// example, "Middle" is the elide fallback there too.
			view.waveform.executive.resetDisplayPrefs();
			AppEnvironment.setPreferenceBool("WAVEFORM_SHOW_SIGNAL_INDICES", false);
			AppEnvironment.setPreference("WAVEFORM_ELIDE_SETTING", "Middle");
			view.waveform.mainPanel.dataPanel.updateSignalIndices();
			Preferences.getInstance().removePreference("WAVEFORM_NAME_VALUE_SPLITPANE_DIVIDER_LOCATION");
			Preferences.getInstance().removePreference("WAVEFORM_SPLITPANE_DIVIDER_LOCATION");
			// Rebuilding is needed because the existing checkboxes and combos still hold the old
			// values.
			view.refreshTabs();
		}
	}
	
	

}
