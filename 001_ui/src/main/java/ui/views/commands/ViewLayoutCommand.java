/*
 * Command that switches the current view to the layout named at construction. It runs at once on
 * the calling thread, since isAsync is false. applyLayout, which ViewLayoutProgress also calls,
 * wraps the change in begin and end layout change calls and discards all undo edits.
 */
package ui.views.commands;

import ui.boards.widgets.TaskRunner;
import ui.views.ProjectView;
import ui.views.workspace.DialogOwner;

public class ViewLayoutCommand extends ReportView {
	private DialogOwner host;
	String layoutName;

	public ViewLayoutCommand(DialogOwner window, String layoutId) {
		super( window );
		this.host = window;
		layoutName = layoutId;
	}

	@Override
	protected boolean isEnabledCheck() {
		return host.isProjectOpen();
	}

	@Override
	public boolean isVisibleCheck() {
		return host.isProjectOpen();
	}

	@Override
	protected void run() {
		applyLayout();
	}

	@Override
	public boolean isAsync() {
		return false;
	}

	private void runWithProgress() {
		ViewLayoutProgress task = new ViewLayoutProgress( this );
		new TaskRunner( parentView.getFrame(), task ).start();
	}

	final void applyLayout() {
		ProjectView view = host.getCurrentView();

		// The name is set on the view before the view is passed to restoreLayout, and both steps
		// sit between beginLayoutChange and endLayoutChange.
		projectWindow.getDialogOwner().getLayoutManager().beginLayoutChange();
		view.setLayoutName( layoutName );
		host.getLayoutManager().restoreLayout(view);
		projectWindow.getDialogOwner().getUndoManager().discardAllUndoEdits();
		projectWindow.getDialogOwner().getLayoutManager().endLayoutChange();
	}

	@Override
	public String getCommandName() {
		return "ViewLayoutCmd"; //$NON-NLS-1$
	}

}
