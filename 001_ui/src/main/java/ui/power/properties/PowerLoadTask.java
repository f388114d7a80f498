package ui.power.properties;

import ui.data.power.PowerReader;
import ui.frmwork.BackgroundTask;
import ui.views.ProjectView;

/**
 * Loads the power data of the design of the view, then lets the panel take selections again and
 * shows its object with the loaded data.
 */
class PowerLoadTask extends BackgroundTask {

  final PowerPropPanel owner;
  final ProjectView project;

  PowerLoadTask(final PowerPropPanel owner, final ProjectView project) {
    super("Load Power Properties");
    this.owner = owner;
    this.project = project;
  }

  @Override
  public String getTitle() {
    return "Load Power Properties";
  }

  @Override
  public String getDescription() {
    return "Loading the power data of the design...";
  }

  @Override
  public void execute() {
    // Without a reader the task loads nothing, yet onFinished still runs.
    PowerReader reader = owner.powerData;
    if (reader != null) {
      reader.refreshDesign();
    }
  }

  @Override
  public void onFinished(final int status) {
    // Cleared whatever the status, so a failed load does not leave the panel ignoring selections.
    owner.updatingFlag = false;
    owner.reset();
  }
}
