/*
 * Base for validation jobs. It holds the project, the listeners, the background flag and
 * errorsIgnorable, which ValidationDialog reads. The message handler is a ValidationStateProxy, so
 * hasErrors is true when the messages hold any error, critical warning or warning. onFinished ends
 * the progress, always shows a "Validation" prompt, and then passes the dialog result to each
 * non-null listener.
 */
package ui.views.validation;

import java.util.ArrayList;

import ui.PlanAhead;
import ui.utils.swing.MessageDialog;
import ui.data.prefs.DesignData;
import ui.frmwork.TaskListener;
import ui.utils.StringUtils2;
import ui.views.workspace.DialogOwner;
import ui.views.messages.model.MessageList;
import ui.views.messages.model.TaskState;

public abstract class ValidationJob extends CommandTaskBase {

	protected DesignData project;
	  protected ArrayList<TaskListener> listeners;
	  /**
	   * errorsIgnorable is also what hasWarnings returns.
	   */
	  protected boolean errorsIgnorable;
	  protected boolean background;

	  public ValidationJob(DesignData project, boolean errorsIgnorable, boolean background) {
		  this.project = project;
		  listeners = new ArrayList<TaskListener>();
		  this.errorsIgnorable = errorsIgnorable;
		  this.background = background;
	  }

	@Override
	protected MessageList createHandler(boolean regCodeRequired) {
		return new ValidationStateProxy(this);
	}
		
	  @Override
	  public void addListener(TaskListener listener) {
		  this.listeners.add(listener);
	  }

	  public boolean isRunning() {	
		  return (dialogResult == TaskState.RUNNING);
	  }
	  
		@Override
		public boolean isSilent() {
			return background;
		}

	@Override
  	public boolean hasWarnings() {
		  return errorsIgnorable;
	  }
  	
  	public boolean isDelegateReady() {
  		return this.messages.isReady();
  	}
  	
	  @Override
	  public boolean hasErrors() {
		  	// The cast relies on messages being the handler built by createHandler.
		  	return ((ValidationResult) messages).hasErrors();
	  }

  	@Override
  	public boolean isCancellable() {
  		return true;
  	}
  	  	
	  @Override
	  public void onFinished(int dialogResult) {

		  finishProgress();

		  // Unlike ConstraintJob, the prompt is shown whatever the messages hold.
		  showPromptWithMessage(PlanAhead.getInstance().getFrameForProject(project.getFloorplan()).getDialogOwner(), "Validation");

		  for (TaskListener listener : listeners) {
			  if (listener != null) {
				  listener.taskEnded(dialogResult);
			  }
		  }
	  }	

	@Override
	protected MessageDialog createDialog(DialogOwner owner, String title) {
		// A valid title becomes the dialog's message header, with getTitle as the message title;
		// otherwise getTitle is passed as the additional message.
		if (StringUtils2.isValid(title)) {
			return new ValidationDialog(this, owner.getParentComponent(), owner, messages, getTitle(), title);
		}
		return new ValidationDialog(this, owner.getParentComponent(), owner, messages, getTitle());
	}

}
