package ui.views.commands.reports;

import ui.frmwork.CommandId;
import ui.views.FloorplanView;
import ui.views.commands.base.DesignReportAction;

/**
 * Shows the histogram of the slacks of the design's worst paths in a results window.
 */
public class CreateHistogramCmdHandler extends DesignReportAction {

  /**
   * Nothing is overridden but the report itself: the command and the name it is kept under come
   * from the base action.
   */
  public CreateHistogramCmdHandler(FloorplanView view) {
    super(view, "create_slack_histogram", "slack_histogram");
  }

  @Override
  protected String getOptions() {
    // The histogram is built from at most 1000 paths, so endpoints beyond the thousandth do not
    // show in it.
    return "-max_paths 1000";
  }

  @Override
  protected CommandId getReportId() {
    return CommandId.CREATE_HISTOGRAM;
  }

  @Override
  protected String getDescription() {
    return "Create a histogram of the slack of the endpoints of the design.";
  }

  @Override
  protected String getCommandName() {
    return "CreateHistogram";
  }
}
