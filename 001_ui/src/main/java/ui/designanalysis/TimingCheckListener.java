package ui.designanalysis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enabling or disabling the timing section switches its controls. Controls that hang on a choice
 * inside the section (the path limits of "All paths", the specific paths field, the logic level
 * rows) follow that choice as well.
 */
class TimingCheckListener implements ActionListener
{
	final DesignAnalysisDialog dialog;


	TimingCheckListener(DesignAnalysisDialog d)
	{
		dialog = d;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		boolean timing = dialog.timingCheck.isSelected();
		dialog.allPathsRadio.setEnabled(timing);
		dialog.specificPathsRadio.setEnabled(timing);
		dialog.extendCheck.setEnabled(timing);
		dialog.logicLevelCheck.setEnabled(timing);

		// Turning the section on enables only the controls of the chosen radio, not both sets.
		boolean allPaths = timing && dialog.allPathsRadio.isSelected();
		if (dialog.pathDelayLabel != null)
		{
			dialog.pathDelayLabel.setEnabled(allPaths);
		}
		dialog.pathDelayCombo.setEnabled(allPaths);
		dialog.maxPathsLabel.setEnabled(allPaths);
		dialog.maxPathsSpinner.setEnabled(allPaths);
		dialog.specificPathsField.setEnabled(timing && dialog.specificPathsRadio.isSelected());

		// The logic level box was just enabled to match timing, so this equals its
		// enabled-and-selected state.
		boolean logicLevel = timing && dialog.logicLevelCheck.isSelected();
		dialog.numPathsLabel.setEnabled(logicLevel);
		dialog.numPathsSpinner.setEnabled(logicLevel);
		dialog.routesCheck.setEnabled(logicLevel);
	}
}
