/*
 * Lets the user pick a report file in a file chooser and hands the chosen path to the floorplan
 * view to open.
 */
package ui.views.commands.reports;

import ui.filechooser.FileDialogs;
import ui.views.FloorplanView;
import ui.views.commands.FloorplanCmdHandler;

/**
 * Opens a report file that the user picks in the report viewer.
 */
public class OpenReportCmdHandler extends FloorplanCmdHandler {

  public OpenReportCmdHandler(FloorplanView view) {
    super(view);
  }

  @Override
  public boolean canExecute() {
    // The command stays enabled while the view is alive, even with no design loaded.
    return !view.isDead();
  }

  @Override
  protected void run() {
    String path = FileDialogs.chooseFile(view.getFrame(), "Open Report", new String[] {"rpt", "rpx", "txt"}, "Report Files",
        false);
    // A null path from the chooser opens nothing.
    if (path != null) {
      view.openFile(path);
    }
  }

  @Override
  public String getCommandId() {
    return "OpenReport";
  }
}
