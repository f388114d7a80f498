/*
 * Click handler that flips the visibility of the owner's command text. It passes the new state to
 * the owner along with the field, button and title given at construction.
 */
package ui.build.summary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.fields.ResourceTextField;

class RunSummaryToggleAction implements ActionListener
{
	final BuildSummaryPanel owner;
	final ResourceTextField panel;
	final ResourceJideButton body;
	final String title;
	RunSummaryToggleAction(BuildSummaryPanel owner, ResourceTextField panel, ResourceJideButton body, String title)
	{
		super();
		this.owner = owner;
		this.panel = panel;
		this.body = body;
		this.title = title;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The new state is the opposite of the current visibility, so each click toggles it.
		boolean showSafetyField = !(owner.commandText.isVisible());
		owner.setCommandVisible(showSafetyField, panel, owner.commandText, body, title);
	}
}
