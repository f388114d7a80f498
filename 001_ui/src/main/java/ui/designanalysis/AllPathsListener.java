package ui.designanalysis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Choosing "All paths" turns on its path delay type and maximum number of paths, and turns off
 * the specific paths field.
 */
class AllPathsListener implements ActionListener
{
	final DesignAnalysisDialog dialog;


	AllPathsListener(DesignAnalysisDialog d)
	{
		dialog = d;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		boolean allPaths = dialog.allPathsRadio.isSelected();
		// Only the path delay label may be null. The other controls are used as they are.
		if (dialog.pathDelayLabel != null)
		{
			dialog.pathDelayLabel.setEnabled(allPaths);
		}
		dialog.pathDelayCombo.setEnabled(allPaths);
		dialog.maxPathsLabel.setEnabled(allPaths);
		dialog.maxPathsSpinner.setEnabled(allPaths);
		// The specific paths field always takes the opposite state.
		dialog.specificPathsField.setEnabled(!allPaths);
	}
}
