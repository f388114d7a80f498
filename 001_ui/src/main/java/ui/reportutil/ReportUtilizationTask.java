/*
 * Runs the resource utilization report in the background for ReportUtilizationDialog, reading the
 * dialog's widgets and its saved new-tab preference. The constructor settles the final results
 * name before the task starts, adding a numeric suffix when the name is taken and new-tab is on.
 * execute calls SdcCommands.reportUtilizationNew and maps its return code to DONE or FAILED.
 * onFinished may then reselect results that were captured from the view at construction time.
 */
package ui.reportutil;

import ui.data.common.TaskStatus;
import ui.data.reports.ResultsHandle;
import ui.data.reports.ResultsManager;
import ui.frmwork.CommandId;
import ui.frmwork.Preferences;
import ui.sdc.SdcCommands;
import ui.TclConsole;
import ui.utils.StringUtils2;
import ui.views.utilization.UtilizationResultsView;
import ui.frmwork.BackgroundTask;

class ReportUtilizationTask extends BackgroundTask {

  final ReportUtilizationDialog dialog;

  /**
   * Captured from the utilization view in the constructor, and only when no results of that name
   * exist and new-tab is off.
   */
  private ResultsHandle createdResults = null;

  ReportUtilizationTask (final ReportUtilizationDialog dialog) {
    super();
    this.dialog = dialog;
    // True when the new-tab preference is off, so leaving "Open in a new tab" unchecked is what
    // turns it on.
    boolean overwrite = !Preferences.getInstance().getBooleanPreference(dialog.getPreferenceKey(), true);

    String nameText = dialog.resultsNameField.getText();
    if (resultsNameExists(nameText)) {
      if (!overwrite) {
        // append a counter until the results name is free
        String name = nameText;
        int number = 1;
        // Example: if "util" and "util(1)" exist, the loop tries "util(1)", then "util(2)", and
        // stops there; the field is updated so execute uses the final name.
        while (resultsNameExists(nameText)) {
          nameText = name + "(" + number + ")";
          number++;
        }
      }

      if (!dialog.resultsNameField.getText().equals(nameText))
        dialog.resultsNameField.setText(nameText);

      // An existing name never leaves overwrite on, so nothing is captured from the view.
      overwrite = false;
    }

    if(overwrite) {
      UtilizationResultsView manager = dialog.owner.getUtilizationResultsView();
      createdResults = manager != null ? manager.getCurrentResults() : null;
    }
  }

  private boolean resultsNameExists(String name) {
    // A fresh manager on each call, so each check sees the design's current results.
    ResultsManager manager = new ResultsManager(dialog.owner.getDesign());
    return manager.containsName(name);
  }

  @Override
  public String getTaskName() {
    return dialog.getTitle();
  }

  @Override
  public String getProgressTitle() {
    return CommandId.RESOURCE_UTILIZATION.getCaption() + "...";
  }

  @Override
  public boolean isCancelable() {
    return false;
  }

  @Override
  public void execute() {
    TaskStatus progress = TclConsole.getCurrentProgress();
    int errorCode = 0;
    // Read at execution time, so it includes any suffix the constructor wrote into the field.
    String resultsName = dialog.resultsNameField.getText();

    boolean outputToFile = false;
    // Stays empty unless the export checkbox is selected.
    String fname = "";

    if (dialog.outputFileCheckBox != null && dialog.outputFileCheckBox.isSelected()) {
      fname = dialog.outputFileChooser.getFilePath();
      if (StringUtils2.isValid(fname)) {
        // The last argument is true only when export is checked, the path is valid and the
        // overwrite button is selected.
        outputToFile = dialog.overwriteCheckBox.isSelected();
      }
    }

    // An invalid name skips the command, leaving errorCode at 0 and the state DONE.
    if (StringUtils2.isValid(resultsName)) {
      errorCode = SdcCommands.reportUtilizationNew(dialog.owner.getProject(), dialog.owner.getDesign(), resultsName, fname, outputToFile);
    }


    progress.setState((errorCode == 0) ? TaskStatus.DONE : TaskStatus.FAILED);
  }

  @Override
  public boolean isPausable() {
    return false;
  }

  @Override
  public void onFinished(int status) {
    if (status != TaskStatus.FAILED) {
      if (createdResults != null) {
        UtilizationResultsView results = dialog.owner.getUtilizationResultsView();
        // Makes the captured results current again once the report has not failed.
        results.setCurrentResults(createdResults);
      }
    }
    createdResults = null;
  }

  @Override
  public boolean isIndeterminate() {
    return true;
  }
}
