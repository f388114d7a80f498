/*
 * Base for jobs that apply constraints. It holds the project, the background flag and the task
 * listeners, and its message handler is an ErrorStateProxy, so the handler's error state follows
 * the job's own hasErrors. When the job finishes, onFinished ends the progress and shows an
 * "Execution" prompt only when the messages include errors or critical warnings. It then passes
 * the dialog result to every non-null listener.
 */
package ui.views.validation;

import java.util.ArrayList;

import ui.PlanAhead;
import ui.utils.swing.MessageDialog;
import ui.data.prefs.DesignData;
import ui.frmwork.TaskListener;
import ui.views.workspace.DialogOwner;
import ui.views.messages.model.MessageList;
import ui.views.messages.model.TaskState;

public abstract class ConstraintJob extends CommandTaskBase {

	protected DesignData project;
	protected ArrayList<TaskListener> listeners;
	/**
	 * A background job is silent: isSilent returns this flag.
	 */
	protected boolean background;

	public ConstraintJob(DesignData project, boolean background) {
		this.project = project;
		listeners = new ArrayList<TaskListener>();
		this.background = background;
	}

	@Override
	protected MessageList createHandler(boolean regCodeRequired) {
		return new ErrorStateProxy(this);
	}
		
	@Override
	public void addListener(TaskListener listener) {
		listeners.add(listener);
	}

	/**
	 * True only while the inherited dialogResult equals TaskState.RUNNING.
	 */
	public boolean isRunning() {
		return (dialogResult == TaskState.RUNNING);
	  }
	
	@Override
	public boolean isSilent() {
		return background;
	}
	
	@Override
	public boolean hasWarnings() {
		return false;
	  }	

	public boolean isDelegateReady() {
		return this.messages.isReady();
	}

	@Override
	public boolean isCancellable() {
		return true;
	}

	@Override
	public void onFinished(int dialogResult) {

		finishProgress();
		
		//show error message
		if (messages != null && (messages.hasErrorMessages() || messages.hasCriticalWarningMessages())) {
			showPromptWithMessage(PlanAhead.getInstance().getFrameForProject(project.getFloorplan()).getDialogOwner(), "Execution");
		}
		
		// Listeners are told only after the prompt call returns.
		for (TaskListener listener : listeners) {
			if (listener != null) {
				listener.taskEnded(dialogResult);
			}
		}
	}	
	
	@Override
	protected MessageDialog createDialog(DialogOwner owner, String title) {
		return super.createDialog(owner, title);
	}
}
