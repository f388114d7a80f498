/*
 * Enables or disables the cells and hierarchical checkboxes together, based on whether the
 * complexity checkbox is selected.
 */
package ui.designanalysis;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ComplexityCheckListener implements ChangeListener
{
	final DesignAnalysisDialog dialog;


	ComplexityCheckListener(DesignAnalysisDialog d)
	{
		dialog = d;
	}

	@Override
	public void stateChanged(ChangeEvent e)
	{
		// Only selection is tested here, so both dependent checkboxes follow the complexity
		// checkbox's selection and nothing else.
		if (dialog.complexityCheck.isSelected())
		{
			dialog.cellsCheck.setEnabled(true);
			dialog.hierarchicalCheck.setEnabled(true);
		}
		else
		{
			dialog.cellsCheck.setEnabled(false);
			dialog.hierarchicalCheck.setEnabled(false);
		}
	}
}
