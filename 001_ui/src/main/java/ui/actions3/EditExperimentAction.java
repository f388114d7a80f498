/*
 * Picks a strategy for the selected run through a dialog, then writes it into the options
 * descriptor of the toolbar's property panels and refreshes the options panel. Each step stops
 * quietly when its input is missing: no selected run, no chosen strategy, no toolbar model, or
 * property panels of another type. That final update runs later on the Swing event thread and is
 * skipped when the options panel or descriptor is null.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.data.experiment.Run;
import ui.data.experiment.Strategy;
import ui.design.dialogs.options.OptionsPanel;
import ui.design.dialogs.options.OptionsSet;
import ui.experiment.table.ExpRunPropPanels;
import ui.design.table.StrategyDialog;
import ui.boards.widgets.AbstractPropertyPanels;
import ui.views.ToolbarModel;

class EditExperimentAction implements ActionListener
{
	final RunContextMenu owner;
	
	EditExperimentAction(RunContextMenu owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(ActionEvent actionEvent1)
	{
		Run run = owner.getSelectedRun();
		if (run != null)
		{
			StrategyDialog dialog = new StrategyDialog(
				owner.mainWindow, run);
			dialog.showDialog();
			Strategy run2 = dialog.getSelectedStrategy();
			if (run2 != null)
			{
				ToolbarModel toolbar = owner.mainWindow.getToolbarModel();
				if (toolbar != null)
				{
					AbstractPropertyPanels props = toolbar.getPropertyPanels();
					// Only ExpRunPropPanels expose the options panel and descriptor, so any other
					// panel type is skipped.
					if ((props != null) && ((props instanceof ExpRunPropPanels)) )
					{
						SwingUtilities.invokeLater(() -> {
							ExpRunPropPanels expRunPropPanels = (ExpRunPropPanels)props;
							OptionsPanel optionsPanel = expRunPropPanels.getOptionsPanel();
							OptionsSet optionsDescriptor = expRunPropPanels.getOptionsDescriptor();
							if ((optionsPanel != null) && (optionsDescriptor != null))
							{
								// The descriptor gets the design, run and strategy before refresh,
								// so the panel redraws from the new strategy.
								optionsDescriptor.setStrategy(owner.mainWindow.getDesign(), run, run2);
								optionsPanel.refresh();
							}
						});
					}
				}
			}
		}
	}
}
