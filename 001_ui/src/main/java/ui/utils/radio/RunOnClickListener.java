/*
 * Runs the stored Runnable synchronously for every click it receives, whatever the button, the
 * click count or the owner's enabled state.
 */
package ui.utils.radio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RunOnClickListener extends MouseAdapter
{
	final Runnable runnable;
	final LabeledRadioButton owner;

	RunOnClickListener(LabeledRadioButton labeledRadioButton, final Runnable runnable)
	{
		this.owner = labeledRadioButton;
		this.runnable = runnable;
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
		runnable.run();
	}
}
