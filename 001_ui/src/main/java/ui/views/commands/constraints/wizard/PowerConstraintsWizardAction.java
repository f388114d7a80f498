package ui.views.commands.constraints.wizard;

import ui.frmwork.CommandId;
import ui.views.ProjectView;
import ui.views.commands.base.DesignReportAction;

/**
 * Guides the power constraints of the open design: the switching activity report shows the nets
 * whose activity is not yet set, so that they can be constrained.
 */
public class PowerConstraintsWizardAction extends DesignReportAction {

  public PowerConstraintsWizardAction(ProjectView view) {
    // The command runs report_switching_activity on the open design.
    super(view, "report_switching_activity", "power_constraints");
  }

  @Override
  protected CommandId getReportId() {
    // This id is separate from getCommandName, which names the handler in the logs.
    return CommandId.POWER_CONSTRAINTS_WIZARD;
  }

  @Override
  protected String getDescription() {
    return "Report the switching activity of the ports and nets of the design, and which of them is not yet set.";
  }

  @Override
  protected String getCommandName() {
    return "PowerConstraintsWizard";
  }
}
