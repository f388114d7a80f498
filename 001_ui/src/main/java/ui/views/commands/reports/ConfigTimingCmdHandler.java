package ui.views.commands.reports;

import javax.swing.JOptionPane;

import ui.frmwork.resources.Resource;
import ui.utils.swing.CustomOptionPane;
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
    return getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    Object options = CustomOptionPane.promptInput(view.getFrame(), "config_timing_analysis options:", (Resource) null,
        "Configure Timing Analysis", JOptionPane.QUESTION_MESSAGE, null, null, "-enable_input_delay_default_clock false");
    if (options != null && !options.toString().trim().isEmpty()) {
      runTclCommand("config_timing_analysis " + options.toString().trim());
    }
  }

  @Override
  public String getCommandId() {
    return "ConfigTiming";
  }
}
