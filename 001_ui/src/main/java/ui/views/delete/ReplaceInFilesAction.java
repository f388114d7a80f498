/*
 * Runs the find-in-files flow in replace mode under its own title. It is enabled only for projects
 * that are not read-only and is always shown in the toolbar.
 */
package ui.views.delete;

import java.awt.event.ActionEvent;

import ui.views.ProjectView;

public class ReplaceInFilesAction extends FindInFilesAction {

	@Override
	public boolean isActionEnabled() {
		return super.isActionEnabled() && !project.isReadOnly();
	}

	@Override
	protected void run() {
		setReplace(true);
		setTitle("Replace in Files");
		super.run();
	}

	@Override
	public boolean isShownInToolbar() {
		return true;
	}

	public ReplaceInFilesAction(ProjectView projectview) {
		this(projectview, null);
	}

	public ReplaceInFilesAction(ProjectView projectview, ActionEvent actionevent) {
		super(projectview, actionevent);
	}
}
