/*
 * When progress completes, looks up the action the current view holds under the step's action key
 * and passes the exit value to that step's exit handler.
 */
package ui.views.statemonitor;

import ui.ProjectWindow;
import ui.frmwork.ProgressListener;

class ResumeCallback implements ProgressListener {
  final ProjectWindow context;
  final Step step;
  
  ResumeCallback(final Step step, final ProjectWindow context) {
    this.step = step;
    this.context = context;
  }
  
  @Override
  public void progressChanged(final int exitValue) {
    final Step updatedStep = (Step)context.getCurrentView().findAction(step.getActionKey());
    // A null lookup means the current view has no such action, and the exit value is dropped.
    if (updatedStep != null) {
      updatedStep.handleExit(exitValue);
    }
  }
}
