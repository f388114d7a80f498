/*
 * Background task that creates a reconfigurable module with the given name. It reads the project,
 * the host design and the target partition or container from the dialog that started it. doTask
 * opens Tcl console sourcing and onFinished closes it, so the two always pair up. A partition
 * takes precedence over a container. If both are null, no module is created, but sourcing is still
 * opened and closed.
 */
package ui.views.schematic;

import ui.TclConsole;
import ui.actions.BlockDesignCommands;
import ui.views.ProjectView;
import ui.frmwork.BackgroundTask;

class CreateModuleTask extends BackgroundTask {
  final String moduleName;
  final CreateReconfigModuleDialog dialog;

  CreateModuleTask(CreateReconfigModuleDialog parent, ProjectView view, String moduleName) {
    super(view);

    this.dialog = parent;
    this.moduleName = moduleName;
  }

  @Override
  public String getTaskName() {
    return "Create Reconfigurable Module";
  }

  @Override
  public String getProgressMessage() {
    return "Creating new reconfigurable module ...";
  }

  @Override
  public boolean isCancelable() {
    return false;
  }

  @Override
  public void doTask() {
    super.doTask();

    // Sourcing starts here and ends only in onFinished, which must therefore run after doTask even
    // when no branch matches.
    TclConsole.getInstance().beginSourcing();
    if (dialog.partition != null) {
      BlockDesignCommands.createReconfigModule(dialog.project, dialog.host.getDesign(), dialog.partition, moduleName);
    }
    else if (dialog.container != null) {
      BlockDesignCommands.createReconfigModuleForContainer(dialog.project, dialog.host.getDesign(), dialog.container, moduleName);
    }
  }

  @Override
  public void onFinished(int status) {
    TclConsole.getInstance().endSourcing();
    super.onFinished(status);
  }
}
