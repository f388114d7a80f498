package ui.views.commands.ip;

import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Reports the status of the project's IP (whether each is up to date with the catalog, locked,
 * licensed) and shows the report in the IP status window.
 */
public class ReportIpStatusAction extends ViewAction {

  /** The number of the last report of this session, which names its results. */
  private static int reportNumber = 0;

  public ReportIpStatusAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    return isProjectOpen() && !isBusy();
  }

  @Override
  protected void run() {
    // The counter rises before each run and is shared by all instances, so reports are named
    // ip_status_1, ip_status_2, and so on; a failed run still uses its number.
    if (runTclCommand("report_ip_status -name ip_status_" + (++reportNumber)) == 0) {
      // The results window opens only after a zero result, and only if its action exists and can
      // run now.
      ActionHandler window = findAction(CommandId.IP_STATUS_RESULTS_WINDOW);
      if (window != null && window.canRunNow()) {
        window.runWithHandling();
      }
    }
  }

  @Override
  protected String getCommandName() {
    return "ReportIpStatus";
  }
}
