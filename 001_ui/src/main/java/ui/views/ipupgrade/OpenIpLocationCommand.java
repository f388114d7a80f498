package ui.views.ipupgrade;

import ui.PlanAheadBaseTab;
import ui.filechooser.FileDialogs;
import ui.views.commands.TabCommand;

/**
 * File > IP > Open Location... (and the start page's Manage IP > Open IP Location): lets the user
 * pick the folder of a managed IP location and opens its IP project in the tab's window (see
 * PlanAheadBaseTab.openIpLocation). Nothing happens when the chooser is cancelled.
 */
public class OpenIpLocationCommand extends TabCommand {
  public OpenIpLocationCommand(PlanAheadBaseTab host) { super(host); }

  @Override public void run() {
    String location = FileDialogs.chooseDirectory(tab.getFrame(), "Open IP Location", null, false);
    // A null location means the chooser was cancelled. Then no IP location is opened and the tab
    // is left as it was.
    if (location != null) {
      tab.openIpLocation(location);
    }
  }

  @Override public String getCommandName() { return "OpenIpLocation"; }
}
