/*
 * Keeps the cell field enabled exactly when the cells checkbox is selected, and rechecks this on
 * every change event.
 */
package ui.designanalysis;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class CellsCheckListener implements ChangeListener
{
	final DesignAnalysisDialog dialog;


	CellsCheckListener(DesignAnalysisDialog d)
	{
		dialog = d;
	}

	@Override
	public void stateChanged(ChangeEvent e)
	{
		dialog.cellField.setEnabled(dialog.cellsCheck.isSelected());
	}
}
