package ui.designanalysis;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Choosing "Specific paths" turns on the paths field and turns off the options of "All paths".
 */
class SpecificPathsListener implements ActionListener
{
	final DesignAnalysisDialog dialog;


	SpecificPathsListener(DesignAnalysisDialog d)
	{
		dialog = d;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		boolean specific = dialog.specificPathsRadio.isSelected();
		dialog.specificPathsField.setEnabled(specific);
		// Only the path delay label may be null. The other controls always take the state opposite
		// to the field.
		if (dialog.pathDelayLabel != null)
		{
			dialog.pathDelayLabel.setEnabled(!specific);
		}
		dialog.pathDelayCombo.setEnabled(!specific);
		dialog.maxPathsLabel.setEnabled(!specific);
		dialog.maxPathsSpinner.setEnabled(!specific);
	}
}
