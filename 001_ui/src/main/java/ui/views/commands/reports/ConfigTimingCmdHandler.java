package ui.views.commands.reports;

import ui.boards.reports.ReportOptionsDialog;
import ui.frmwork.CommandId;
import ui.views.FloorplanView;
import ui.views.commands.FloorplanCmdHandler;

/**
 * Sets the options of the timing analysis of the design (for example whether input delays are
 * timed without a clock): the user edits them, and they apply to the following reports.
 */
public class ConfigTimingCmdHandler extends FloorplanCmdHandler {

  public ConfigTimingCmdHandler(FloorplanView view) {
    super(view);
  }

  @Override
  public boolean canExecute() {
    // Needs a design from the floorplan base and no running task.
    return getDesign() != null && !isBusy();
  }

  /** The number of the last timing configuration report of this session. */
  private static int reportNumber = 0;

  /** The settings of the timing analysis are edited as the options of config_timing_analysis, and reported. */
  @Override
  protected void run() {
    // The counter is static and is incremented before use, so the first report of a session is
    // timing_config_1, and the names never repeat across views. Input delays start without a
    // default clock in the dialog's options.
    new ReportOptionsDialog(view, CommandId.CONFIG_TIMING, "config_timing_analysis",
        "Configure the timing analysis of the design; the settings are reported.", "timing_config_" + (++reportNumber),
        "-enable_input_delay_default_clock false").showDialog();
  }

  @Override
  public String getCommandId() {
    return "ConfigTiming";
  }
}
