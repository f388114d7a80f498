package ui.designanalysis;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Enabling or disabling the congestion section switches its minimum level checkbox.
 */
class CongestionCheckListener implements ChangeListener
{
	final DesignAnalysisDialog dialog;


	CongestionCheckListener(DesignAnalysisDialog d)
	{
		dialog = d;
	}

	/**
	 * Button change events also come on rollover and press. The result depends only on the
	 * selection, so repeated events change nothing.
	 */
	@Override
	public void stateChanged(ChangeEvent e)
	{
		// A change to the level checkbox's enabled state fires its own listener, which updates
		// the level spinner in the same step.
		dialog.congestionLevelCheck.setEnabled(dialog.congestionCheck.isSelected());
	}
}
