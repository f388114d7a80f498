package ui.views.commands;

import java.util.ArrayList;

import ui.boards.widgets.TaskRunner;
import ui.data.design.BlockDesign;
import ui.data.prefs.DataObject;
import ui.frmwork.BackgroundTask;
import ui.project.Project2;
import ui.views.ProjectView;
import ui.views.commands.base.ViewSourceCommand;

/**
 * Base of the commands that act on the block designs selected in a view: run() collects them and
 * hands them to handleDesigns in a background task, under the command's title and progress message.
 */
public abstract class ViewCommand extends ViewSourceCommand {

	public ViewCommand(ProjectView view) {
		super( view );
	}

	/** The message of the progress while the command runs. */
	protected abstract String getProgressMessage();

	/** The title of the progress. */
	protected abstract String getTitle();

	/** Does the command's work on the selected designs of the project. */
	protected abstract void handleDesigns(Project2 projectRef, ArrayList<BlockDesign> designs);

	/** The block designs among the selected objects, in the order of the selection. */
	protected ArrayList<BlockDesign> getSelectedDesigns() {
		ArrayList<BlockDesign> designs = new ArrayList<BlockDesign>();
		// Keeps only BlockDesign items, in the order the view's selection gives them.
		for( DataObject object : view.getSelectedData().getItems() ) {
			if( object instanceof BlockDesign ) {
				designs.add( (BlockDesign)object );
			}
		}
		return designs;
	}

	@Override
	protected void run() {
		// The list is collected here, before the task starts, so the task works on the selection
		// as it was when the command ran.
		final ArrayList<BlockDesign> designs = getSelectedDesigns();
		// With no designs selected no task is started and nothing is shown.
		if( designs.isEmpty() ) {
			return;
		}
		// Held in a final local so the task uses the project of the moment the command ran, even
		// if the field changes later.
		final Project2 projectRef = project;
		BackgroundTask task = new BackgroundTask() {
			@Override
			public String getTitle() {
				return ViewCommand.this.getTitle();
			}

			@Override
			public String getMessage() {
				return getProgressMessage();
			}

			@Override
			public void execute() {
				handleDesigns( projectRef, designs );
			}
		};
		// The title and message come from the subclass; handleDesigns runs inside the task.
		new TaskRunner( view.getFrame(), task ).start();
	}
}
