package ui.views.commands.constraints.wizard;

import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.views.ProjectView;
import ui.views.commands.base.DesignReportAction;

/**
 * Guides the timing constraints of the open design: the timing checks report what is left
 * unconstrained (clocks, inputs, outputs), and the timing constraints window opens beside it to
 * add the missing constraints.
 */
public class TimingConstraintsWizardAction extends DesignReportAction {

  public TimingConstraintsWizardAction(ProjectView view) {
    super(view, "check_timing", "timing_constraints");
  }

  @Override
  protected void run() {
    super.run();
    ActionHandler window = findAction(CommandId.TIMING_CONSTRAINTS_WINDOW);
    if (window != null && window.canRunNow()) {
      window.runWithHandling();
    }
  }

  @Override
  protected String getCommandName() {
    return "TimingConstraintsWizard";
  }
}
