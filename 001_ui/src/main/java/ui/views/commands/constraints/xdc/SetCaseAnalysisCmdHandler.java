package ui.views.commands.constraints.xdc;

import ui.views.FloorplanView;

/**
 * Sets a constant value on the selected pins or ports for the timing analysis.
 */
public class SetCaseAnalysisCmdHandler extends XdcConstraintCmdHandler {

  public SetCaseAnalysisCmdHandler(FloorplanView view) {
    // TARGETS means the value is set on the selected objects themselves.
    super(view, "set_case_analysis", "0", Objects.TARGETS);
  }

  @Override
  public String getCommandId() {
    return "SetCaseAnalysis";
  }
}
