package ui.views.commands;

import ui.views.FloorplanView;

/**
 * Resets the timing data of the design, so that the next report times it anew.
 */
public class ResetTimingCmdHandler extends FloorplanCmdHandler {

  public ResetTimingCmdHandler(FloorplanView view) {
    super(view);
  }

  @Override
  public boolean canExecute() {
    // reset_timing acts on the open design, so the command needs one and an idle tool.
    return getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    runTclCommand("reset_timing");
  }

  @Override
  public String getCommandId() {
    return "ResetTiming";
  }
}
