package ui.views.commands;

import ui.frmwork.CommandId;
import ui.views.ProjectView;
import ui.views.commands.base.DesignReportAction;

/**
 * Reports the nets of the open design with the highest fanout, with their kinds of loads, in a results window.
 */
public class ReportHighFanoutNetsAction extends DesignReportAction {

  public ReportHighFanoutNetsAction(ProjectView view) {
    super(view, "report_high_fanout_nets", "hfn");
  }

  @Override
  protected String getOptions() {
    // At most 100 nets are listed; -load_types adds the kinds of loads of each net.
    return "-max_nets 100 -load_types";
  }

  @Override
  protected CommandId getReportId() {
    return CommandId.REPORT_HIGH_FANOUT_NETS;
  }

  @Override
  protected String getDescription() {
    return "Report the nets of the design with the highest fanout.";
  }

  @Override
  protected String getCommandName() {
    return "ReportHighFanoutNets";
  }
}
