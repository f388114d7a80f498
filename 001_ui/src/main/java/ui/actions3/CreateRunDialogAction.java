/*
 * Lets the user pick a report strategy for the selected run. It shows a dialog seeded with the
 * run's current strategy, reads the chosen strategy back, and applies it to the run later on the
 * Swing event thread.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.actions.RunPropertyUpdater;
import ui.data.experiment.ReportStrategy;
import ui.data.experiment.Run;
import ui.design.table.ReportStrategyDialog;

class CreateRunDialogAction implements ActionListener
{
	final RunContextMenu owner;

	CreateRunDialogAction(RunContextMenu owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent ev)
	{
		Run selectedRunOverall = this.owner.getSelectedRun();
		// With no selected run, the click does nothing.
		if (selectedRunOverall != null)
		{
			ReportStrategyDialog createRunEditStrategyDialog = new ReportStrategyDialog(this.owner.mainWindow, selectedRunOverall,
				selectedRunOverall.getReportStrategy());
			createRunEditStrategyDialog.showDialog();
			ReportStrategy runStrategy2 = createRunEditStrategyDialog.getReportStrategy();
			// A null strategy from the dialog means nothing is updated.
			if (runStrategy2 != null)
			{
				SwingUtilities.invokeLater( () -> {
					Run run = selectedRunOverall;
					if( run != null && runStrategy2 != null) {
						// Only the strategy slot of updateRun is filled; every other argument is
						// null or false.
						RunPropertyUpdater.updateRun(this.owner.getProject(), run, null, null, null, runStrategy2, null, null, null, null, false, false );
					} } );
			}
		}
	}
}
