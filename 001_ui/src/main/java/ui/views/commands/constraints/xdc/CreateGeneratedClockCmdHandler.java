package ui.views.commands.constraints.xdc;

import ui.views.FloorplanView;

/**
 * Creates a clock derived from another one (divided or multiplied) on the selected pins or ports.
 */
public class CreateGeneratedClockCmdHandler extends XdcConstraintCmdHandler {

  public CreateGeneratedClockCmdHandler(FloorplanView view) {
    // RenameGeneratedClockCmdHandler uses the same Tcl command with only a new name.
    super(view, "create_generated_clock", "-name generated_clk -source [get_pins {}] -divide_by 2", Objects.TARGETS);
  }

  @Override
  public String getCommandId() {
    return "CreateGeneratedClock";
  }
}
