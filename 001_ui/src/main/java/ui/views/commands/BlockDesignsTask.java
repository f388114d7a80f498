package ui.views.commands;

import java.util.ArrayList;

import ui.data.design.BlockDesign;
import ui.frmwork.BackgroundTask;

/**
 * Background task of a command on block designs: it calls the command's process with the designs,
 * and tells the command when it is finished.
 */
class BlockDesignsTask extends BackgroundTask {
  final MasterBlockRow owner;
  private final ArrayList<BlockDesign> designs;

  BlockDesignsTask(MasterBlockRow owner, ArrayList<BlockDesign> designs) {
    this.owner = owner;
    this.designs = designs;
  }

  @Override
  public boolean isCancellable() {
    // Not cancellable: once started, process runs over all the designs.
    return false;
  }

  @Override
  public String getMessage() {
    return owner.getProgressMessage();
  }

  @Override
  public String getTitle() {
    return owner.getTitle();
  }

  @Override
  public void execute() {
    // The project is fetched when the task runs, not when it is created.
    owner.process(owner.getProject(), designs);
  }

  @Override
  public void onFinished(int status) {
    // The owner is handed the task's final status.
    owner.onFinished(status);
  }
}
