/*
 * A view command that lets the user pick an existing source, constraint, script, report or log
 * file and opens it in the view's editor. The only condition for running is that the view is
 * alive.
 */
package ui.views.commands.file;

import ui.filechooser.FileDialogs;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Opens a file that the user picks in the text editor.
 */
public class OpenFileAction extends ViewAction {

  public OpenFileAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    return !view.isDead();
  }

  @Override
  protected void run() {
    String path = FileDialogs.chooseFile(view.getFrame(), "Open File", new String[] {"v", "sv", "vhd", "vhdl", "xdc", "tcl",
        "txt", "rpt", "log"}, "Text Files", false);
    // A cancelled chooser gives null, and then nothing opens.
    if (path != null) {
      view.openFile(path);
    }
  }

  @Override
  protected String getCommandName() {
    return "OpenFile";
  }
}
