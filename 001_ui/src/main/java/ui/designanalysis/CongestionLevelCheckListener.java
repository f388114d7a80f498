package ui.designanalysis;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The congestion level spinner is enabled only while its checkbox is both enabled and selected.
 */
class CongestionLevelCheckListener implements ChangeListener
{
	final DesignAnalysisDialog dialog;


	CongestionLevelCheckListener(DesignAnalysisDialog d)
	{
		dialog = d;
	}

	@Override
	public void stateChanged(ChangeEvent e)
	{
		// A box left checked while the congestion section is off keeps the spinner off.
		dialog.congestionLevelSpinner.setEnabled(dialog.congestionLevelCheck.isEnabledAndSelected());
	}
}
