/*
 * Background task that performs the open chosen in OpenDesignDialog, reading the stage, design
 * name, constraint set parameter and Make active checkbox directly from the dialog. performOpen
 * dispatches on the planning stage. onFinished completes the task, applies Make active and
 * switches the window's stage only on success, and notifies the window for every status. It is not
 * cancellable and reports determinate progress.
 */
package ui.design.dialogs;

import java.util.Collection;

import ui.actions.DesignActions;
import ui.actions.RunPropertyUpdater;
import ui.data.common.TaskStatus;
import ui.data.design.AbstractTask;
import ui.data.design.ConstraintSet;
import ui.data.device.part.Part;
import ui.data.experiment.Run;
import ui.data.experiment.RunManager;
import ui.project.Project2;

/**
 * Task that opens the design.
 */
class OpenDesignJob extends AbstractTask {
  final OpenDesignDialog dialog;
  final ConstraintSet constraintSet;
  final Part part;
  /**
   * The selected synthesis run; null for RTL and I/O planning.
   */
  final Run experiment;

  /**
   * Constructor OpenDesignJob.
   *
   * @param dialog owning dialog
   * @param constraintSet constraint set
   * @param part part
   * @param experiment run
   */
  OpenDesignJob(OpenDesignDialog dialog, ConstraintSet constraintSet, Part part,
        Run experiment) {
    super();
    this.dialog = dialog;
    this.constraintSet = constraintSet;
    this.part = part;
    this.experiment = experiment;
  }


  @Override
  public String getTitle() {
    return "Open " + OpenDesignDialog.getDesignTypeKeyword(dialog.planningType) + " Design"; //$NON-NLS$
  }


  @Override
  public String getStatusText() {
    return "Opening design..."; //$NON-NLS$
  }


  @Override
  public boolean isCancellable() {
    return false;
  }


  @Override
  public void performOpen() {
    Project2 project = dialog.window.getProject();

    // Look up the project's constraint set with the chosen name.
    ConstraintSet cs = project.getConstraintSets().findConstraintSet(constraintSet.getName());

    // Busy is set before dispatch. A stage outside the three handled ones completes at once
    // without opening anything.
    setBusy(true);
    if (OpenDesignDialog.isRtlPlanning(dialog.planningType)) {
      // RTL planning also passes the caller's constraintSetParam alongside the resolved set.
      DesignActions.openRtlDesign(project, dialog.constraintSetParam, cs, part,
          dialog.designNameField.getText());
    } else if (OpenDesignDialog.isNetlistPlanning(dialog.planningType)) {
        RunPropertyUpdater.openRunDesign(project, experiment, cs, part,
           dialog.designNameField.getText());
    } else if (OpenDesignDialog.isIoEmptyPlanning(dialog.planningType)) {
      RunPropertyUpdater.openDesignWithoutRun(project, cs, part,
          dialog.designNameField.getText());
    } else {
      completeTask();
    }
  }

  @Override
  public void onFinished(int status) {
    completeTask();
    // Make active applies only when the checkbox exists, is enabled (the selection differs from
    // the project's) and is ticked.
    if (status == TaskStatus.DONE) {
      // Only when the make active checkbox is enabled and checked
      if (dialog.makeActiveCheckBox != null && dialog.makeActiveCheckBox.isEnabled() &&
          dialog.makeActiveCheckBox.isSelected()) {
        // With a run, the first run matching it is looked up, both are reset, and both are
        // relaunched with the chosen part and constraint set. Without a run, launchDesign applies
        // the part and constraint set directly.
        if (experiment != null) {
          // Launch both the experiment and its first matching run.
          Collection<Run> defaultList = RunManager.getInstance().getRunsMatching(dialog.project,
              experiment);
          Run defaultExperiment = null;
          if (defaultList.size()>0) {
            defaultExperiment = defaultList.iterator().next();
          }
          // Reset the experiment
          RunPropertyUpdater.resetRun(dialog.project, experiment);
          RunPropertyUpdater.resetRun(dialog.project, defaultExperiment);
          RunPropertyUpdater.launchRunDesign(dialog.project, experiment,
              null, null, null, part,
              constraintSet, null, true, false);
          RunPropertyUpdater.launchRunDesign(dialog.project, defaultExperiment,
              null, null, null, part,
              constraintSet, null, true, false);
        } else {
          // no run
          RunPropertyUpdater.launchDesign(dialog.project, null,
              null, null, part,
              constraintSet, null, true, false);
        }
      }
      // The window moves to the opened stage only on DONE.
      dialog.window.setStage(dialog.planningType);
    }
    // Reached for every status, failures included.
    notifyOwner(dialog.window);
  }

  @Override
  public boolean isIndeterminate() {
    return false;
  }

  @Override
  public boolean isWaitAllowed() {
    return true;
  }
}
