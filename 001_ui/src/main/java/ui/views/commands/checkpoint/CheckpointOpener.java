package ui.views.commands.checkpoint;

import java.util.List;

import ui.PlanAhead;
import ui.PlanAheadBaseTab;
import ui.TclConsole;

/**
 * Opens a design checkpoint: the checkpoint's design opens in a window of its own, and the files
 * that were given with it open in the text editor after it.
 */
public final class CheckpointOpener {

  private CheckpointOpener() {
  }

  /**
   * Opens the checkpoint, then the given files (none when the list is null). Answers whether the
   * checkpoint opened.
   */
  public static boolean open(PlanAheadBaseTab tab, String checkpointPath, List<String> files) {
    // Backslashes become forward slashes, and the braces keep a path with spaces as one Tcl word.
    int result = TclConsole.getInstance().evalTclCommand("open_checkpoint {" + checkpointPath.replace('\\', '/') + "}");
    if (result != 0) {
      return false;
    }
    // The file is recorded only after a successful open, so a failed open leaves the session's
    // file as it was.
    PlanAhead.getInstance().getSessionState().setProjectFile(checkpointPath);
    // The files open only once the checkpoint has opened.
    if (files != null) {
      for (String file : files) {
        tab.openFile(file);
      }
    }
    return true;
  }
}
