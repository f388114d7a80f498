/*
 * Shows or hides all child graphs of one project, using the fixed show flag given at construction.
 * The event is ignored while the project view is locked.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.actions.DesignActions;
import ui.project.Project2;

class ShowProjectActionListener implements ActionListener
{
	final SourceMenu owner;
	final Project2 project;
	final boolean show;

	ShowProjectActionListener(SourceMenu owner, Project2 project, boolean show)
	{
		super();

		this.owner = owner;
		this.project = project;
		this.show = show;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (owner.projectView.isLocked())
		{
			return;
		}

		DesignActions.setDisplayAllChildGraphs(project, show);
	}
}
