package ui.aiegraph.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;

/**
 * Saves the auto-fit checkbox state as a preference, then applies it right away.
 */
class AutoFitSelectionListener implements ActionListener
{

    final AieGraphPanel view;

    AutoFitSelectionListener(AieGraphPanel view)
    {
        this.view = view;
    }

	@Override
	public void actionPerformed(ActionEvent evt) {
		// The preference is written before the view is fitted, so the saved value and the view stay
		// in step.
		Preferences.getInstance().putBoolean("AUTO_FIT_SELECTION_AIE_GRAPH_VIEW", view.autoFitButton.isSelected());
		view.resetView();
	}
}
