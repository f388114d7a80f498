package ui.views.commands.eco;

import ui.views.FloorplanView;
import ui.views.commands.base.DesignReportAction;

/**
 * Runs the design rule checks that matter after engineering changes (unconnected pins, undriven
 * nets, unplaced and unrouted objects) on the design and shows the violations in a results window.
 */
public class EcoChecksCmdHandler extends DesignReportAction {

  public EcoChecksCmdHandler(FloorplanView view) {
    // Runs report_drc; the second argument, eco_checks, matches the rule deck that getOptions
    // selects.
    super(view, "report_drc", "eco_checks");
  }

  @Override
  protected String getOptions() {
    // Limits report_drc to the eco_checks rule deck.
    return "-ruledecks {eco_checks}";
  }

  @Override
  protected String getCommandName() {
    return "ECOChecks";
  }
}
