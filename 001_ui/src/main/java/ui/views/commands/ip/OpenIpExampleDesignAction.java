package ui.views.commands.ip;

import java.util.List;

import ui.data.prefs.DataObject;
import ui.filechooser.FileDialogs;
import ui.views.ProjectView;

/**
 * Opens the example design of the selected IP as a project of its own, in a directory that the
 * user picks.
 */
public class OpenIpExampleDesignAction extends IpFilesAction {

  public OpenIpExampleDesignAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    return super.canRun() && getIpFiles().size() == 1;
  }

  @Override
  protected void run() {
    List<DataObject> files = getIpFiles();
    // The one-file rule of canRun is checked again at run time.
    if (files.size() != 1) {
      return;
    }
    String directory = FileDialogs.chooseDirectory(view.getFrame(), "Example Project Directory", null, true);
    // With no directory chosen, nothing is run.
    if (directory != null) {
      // Backslashes become forward slashes inside the braced Tcl word, so C:\work\ex is passed as
      // {C:/work/ex}.
      runTclCommand("open_example_project -force -dir {" + directory.replace('\\', '/') + "} " + ipsOf(files));
    }
  }

  @Override
  protected String getCommandName() {
    return "OpenIpExampleDesign";
  }
}
