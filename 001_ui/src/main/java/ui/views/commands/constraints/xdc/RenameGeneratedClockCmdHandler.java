package ui.views.commands.constraints.xdc;

import ui.views.FloorplanView;

/**
 * Renames the clock that the tool generated on the selected pins, by naming it anew.
 */
public class RenameGeneratedClockCmdHandler extends XdcConstraintCmdHandler {

  public RenameGeneratedClockCmdHandler(FloorplanView view) {
    // This is the same Tcl command as CreateGeneratedClockCmdHandler, given only -name.
    super(view, "create_generated_clock", "-name renamed_clk", Objects.TARGETS);
  }

  @Override
  public String getCommandId() {
    return "RenameGeneratedClock";
  }
}
