package ui.views.commands.checkpoint;

import ui.PlanAheadBaseTab;
import ui.filechooser.FileDialogs;
import ui.views.commands.TabCommand;

/**
 * File > Checkpoint > Open...: lets the user pick a design checkpoint (.dcp) and opens it in the
 * tab's window, with the tab's checks (a file that no longer exists). Nothing happens when the
 * chooser is cancelled.
 */
public class OpenCheckpointAction extends TabCommand {

  public OpenCheckpointAction(PlanAheadBaseTab tab) {
    super(tab);
  }

  @Override
  public void run() {
    String path = FileDialogs.chooseFile(tab.getFrame(), "Open Checkpoint", new String[] {"dcp"}, "Design Checkpoint Files", false);
    // A null path means the chooser was cancelled.
    if (path != null) {
      // The tab does the opening and its checks.
      tab.openCheckpoint(path);
    }
  }

  @Override
  public String getCommandName() {
    return "OpenCheckpoint";
  }
}
