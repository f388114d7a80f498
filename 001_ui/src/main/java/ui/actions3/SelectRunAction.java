/*
 * Passes the clicked menu item's text to the owner's stepTo, so one listener can serve many step
 * items.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectRunAction implements ActionListener
{
	final RunContextMenu owner;

	SelectRunAction(RunContextMenu owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent)
	{
		// The event source is cast to MenuItem, so this listener fits only MenuItem sources.
		String step = ((MenuItem)actionEvent.getSource()).getText();
		this.owner.stepTo(step);
	}
}
