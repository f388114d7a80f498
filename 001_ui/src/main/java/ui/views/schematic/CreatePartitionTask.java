/*
 * Background task that creates a partition definition and its default reconfigurable module from
 * the block the dialog captured. doTask opens Tcl console sourcing and makes the creation call.
 * onFinished closes sourcing, refreshes the IP integrator stage view, switches the workspace to
 * that stage, and only then lets the base class finish. The refresh and stage switch run whatever
 * the status value is.
 */
package ui.views.schematic;

import ui.TclConsole;
import ui.actions.BlockDesignCommands;
import ui.views.ProjectView;
import ui.views.workspace.DesignStage;
import ui.frmwork.BackgroundTask;

class CreatePartitionTask extends BackgroundTask {
  final String name;
  final String moduleName;
  final CreatePartitionDialog dialog;

  CreatePartitionTask(CreatePartitionDialog parent, ProjectView view, String name, String moduleName) {
    super(view);

    this.dialog = parent;
    this.name = name;
    this.moduleName = moduleName;
  }

  @Override
  public String getTaskName() {
    return "Create Partition Definition";
  }

  @Override
  public String getProgressMessage() {
    return "Creating partition ...";
  }

  @Override
  public boolean isCancelable() {
    return false;
  }

  @Override
  public void doTask() {
    super.doTask();

    TclConsole.getInstance().beginSourcing();
    BlockDesignCommands.createPartitionBlock(this.dialog.project, this.dialog.context.getDesign(), this.dialog.block, this.name, this.moduleName);
  }

  @Override
  public void onFinished(int status) {
    TclConsole.getInstance().endSourcing();
    this.dialog.context.getWorkspace().getStageView(DesignStage.IP_INTEGRATOR).refresh(this.dialog.context);
    this.dialog.context.getWorkspace().showStage(DesignStage.IP_INTEGRATOR);
    super.onFinished(status);
  }
}
