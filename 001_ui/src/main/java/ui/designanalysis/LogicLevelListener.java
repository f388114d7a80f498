package ui.designanalysis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The number of paths (label and spinner) and the routes checkbox of the logic level
 * distribution are enabled only while it is included.
 */
class LogicLevelListener implements ActionListener
{
	final DesignAnalysisDialog dialog;


	LogicLevelListener(DesignAnalysisDialog d)
	{
		dialog = d;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The box must be enabled as well as selected, so a checked box keeps its rows off while
		// the timing section is off.
		boolean logicLevel = dialog.logicLevelCheck.isEnabledAndSelected();
		dialog.numPathsLabel.setEnabled(logicLevel);
		dialog.numPathsSpinner.setEnabled(logicLevel);
		dialog.routesCheck.setEnabled(logicLevel);
	}
}
