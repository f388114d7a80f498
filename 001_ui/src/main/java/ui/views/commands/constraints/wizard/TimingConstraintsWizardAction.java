package ui.views.commands.constraints.wizard;

import ui.constraints.TimingConstraintsWizard;
import ui.data.timing.clock.constr.constraints.ConstraintList;
import ui.data.timing.constraints.model.wizard.ConstraintValues;
import ui.sdc.SdcCommands;
import ui.utils.setup.wizard.WizardPage;
import ui.views.ProjectView;
import ui.views.commands.base.DesignReportAction;

/**
 * Opens the timing constraints wizard on the open design: the wizard's reports analyze the design
 * for the constraints that it lacks, and the wizard leads through what they recommend.
 */
public class TimingConstraintsWizardAction extends DesignReportAction {

  public TimingConstraintsWizardAction(ProjectView view) {
    super(view, "check_timing", "timing_constraints");
  }

  @Override
  protected void run() {
    // The wizard needs the floorplan, so nothing runs without a design or a floorplan view.
    if (!isDesignLoaded() || floorplanView == null) {
      return;
    }
    // The current design is set first, so that the reports run on this floorplan's design.
    SdcCommands.setCurrDesignFromFloorplan(floorplanView.getFloorplan());
    SdcCommands.runTimingConstraintWizardReports(false, true, false);
    // The values model is built from the same list that the wizard shows.
    ConstraintList model = new ConstraintList(floorplanView.getFloorplan());
    WizardPage.showWizard(new TimingConstraintsWizard(floorplanView, model, new ConstraintValues(model)));
  }

  @Override
  protected String getCommandName() {
    return "TimingConstraintsWizard";
  }
}
