package ui.designanalysis;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A change of the from, through or to targets rebuilds the command shown in the dialog.
 */
class TargetsChangeListener implements ChangeListener
{
	final TimingPathsChooser chooser;


	TargetsChangeListener(TimingPathsChooser chooser)
	{
		this.chooser = chooser;
	}

	@Override
	public void stateChanged(ChangeEvent e)
	{
		// Every change event rebuilds the whole command text from the current targets.
		chooser.updateCommandArea();
	}
}
