/*
 * Hands each action event's time to the owner, which runs its click handler only if more than 1500
 * ms have passed since its last recorded event.
 */
package ui.utils.swing.button;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DebounceActionListener implements ActionListener
{
	final ResourceJideButton owner;

	DebounceActionListener(ResourceJideButton owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(final ActionEvent actionEvent)
	{
		owner.runIfIntervalElapsed(actionEvent.getWhen(), 1_500L);
	}
}
