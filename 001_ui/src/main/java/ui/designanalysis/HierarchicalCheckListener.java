/*
 * Enables the hierarchical depth spinner when the hierarchical checkbox passes its
 * isEnabledAndSelected test and disables it otherwise, and rechecks this on every change event.
 */
package ui.designanalysis;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class HierarchicalCheckListener implements ChangeListener
{
	final DesignAnalysisDialog dialog;


	HierarchicalCheckListener(DesignAnalysisDialog d)
	{
		dialog = d;
	}

	@Override
	public void stateChanged(ChangeEvent e)
	{
		if (dialog.hierarchicalCheck.isEnabledAndSelected())
		{
			dialog.hierarchicalDepthSpinner.setEnabled(true);
		}
		else
		{
			dialog.hierarchicalDepthSpinner.setEnabled(false);
		}
	}
}
