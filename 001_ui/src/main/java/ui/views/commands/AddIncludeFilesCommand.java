/*
 * Menu command that, when the view is ready, starts a ReorderTask for itself through a TaskRunner
 * tied to the project window. It is enabled only when the design's source set options hold a valid
 * top module name and the project is editable. It is shown only for RTL projects that are not
 * tool-chain projects.
 */
package ui.views.commands;

import ui.boards.widgets.TaskRunner;
import ui.utils.StringUtils2;
import ui.views.ProjectView;
import ui.views.commands.base.ViewSourceCommand;

public class AddIncludeFilesCommand extends ViewSourceCommand {

	public AddIncludeFilesCommand(ProjectView view) {
		super( view );
	}

	@Override
	public String getCommandName() {
		return "AddIncludeFiles"; //$NON-NLS-1$
	}

	@Override
	public boolean isEnabledCheck() {
		return StringUtils2.isValid( view.getProject().getDesign().getSourceSet().getOptions().getTopModule() )
			&& project.isEditable();
	}

	@Override
	public boolean isVisibleCheck() {
		return project.isRtlProject() && !(project.isToolChainProject());
	}

	
	
	@Override
	public void run() {		
		// If the view is not ready, run returns without a task or any message.
		if(view.isReady())
		{	
			reorder();		
		}
	}
	
	private void reorder() {
		ReorderTask taskHandler = new ReorderTask(this);
		new TaskRunner(projectWindow ,taskHandler).start();		
	}
}
