package ui.views.commands.checkpoint;

import ui.filechooser.FileDialogs;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Writes the open design to a checkpoint file that the user names. The save-as variant then
 * works on the new checkpoint, the write variant only writes a copy.
 */
public class CheckpointWriteAction extends ViewAction {

  /** Whether the open checkpoint becomes the written one (save as), or a copy is written. */
  private final boolean saveAs;

  public CheckpointWriteAction(ProjectView view, boolean saveAs) {
    super(view);
    this.saveAs = saveAs;
  }

  @Override
  public boolean isEnabledCheck() {
    return isDesignLoaded() && !isBusy();
  }

  @Override
  protected void run() {
    String path = FileDialogs.chooseFile(view.getFrame(), saveAs ? "Save Checkpoint As" : "Write Checkpoint",
        new String[] {"dcp"}, "Design Checkpoint Files", true);
    // A null path means the chooser was cancelled, and nothing is written.
    if (path == null) {
      return;
    }
    String file = path.replace('\\', '/');
    // The extension test ignores case, so design.DCP is kept as it is, while design becomes
    // design.dcp.
    if (!file.toLowerCase().endsWith(".dcp")) {
      file += ".dcp";
    }
    // -force overwrites an existing file. Only a successful save-as switches the view to the new
    // file.
    if (runTclCommand("write_checkpoint -force {" + file + "}") == 0 && saveAs) {
      view.openCheckpoint(file);
    }
  }

  @Override
  protected String getCommandName() {
    return saveAs ? "SaveCheckpointAs" : "WriteCheckpoint";
  }
}
