package ui.views.commands;

import ui.PlanAheadBaseTab;
import ui.filechooser.FileDialogs;
import ui.utils.files.ProjectFileView;

/**
 * File > Project > Open...: lets the user pick a project file (.xpr) and opens it in the tab's
 * window, with the tab's checks (a file that no longer exists, a project that is open already,
 * the version and part of the file) and its open task. Nothing happens when the chooser is
 * cancelled.
 */
public class FileOpenProjectCommand extends TabCommand {
  public FileOpenProjectCommand(PlanAheadBaseTab host_) { super(host_); }

  @Override public void run() {
    String path = FileDialogs.chooseFile(tab.getFrame(), "Open Project", ProjectFileView.xprExts(), "Project Files", false);
    // A null path means the chooser was cancelled; the project checks are left to openProject.
    if (path != null) {
      tab.openProject(path);
    }
  }

  @Override public String getCommandName() { return "FileOpenProject"; }
}
