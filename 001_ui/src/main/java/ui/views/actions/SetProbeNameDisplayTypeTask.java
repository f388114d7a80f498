/*
 * Background task that sends the chosen display type id for the probe list through TargetActions,
 * then on each progress update refreshes every probe's name cell in the tab's probe name model.
 */
package ui.views.actions;

import ui.TclConsole;
import ui.data.chipscope.ChipscopeProbe;
import ui.data.chipscope.ProbeDisplayType;
import ui.data.chipscope.ProbeList;
import ui.tcl.TargetActions;
import ui.views.ila.ProbeNameModel;
import ui.frmwork.BackgroundTask;

class SetProbeNameDisplayTypeTask extends BackgroundTask {

  ProbeList probes;
  private ProbeDisplayType displayType;
  final SetProbeNameDisplayTypeCommand command;
  public SetProbeNameDisplayTypeTask(SetProbeNameDisplayTypeCommand command, ProbeList probes, ProbeDisplayType type) {
    super();
    this.command= command;
    this.probes= probes;
    this.displayType= type;
  }

  @Override
  public String getTitle() {
    return "Set Probe Name Display Type";
  }

  @Override
  public String getMessage() {
    return "Setting probe name display type...";
  }

  @Override
  public void execute() {
    TclConsole.getInstance().setActive(false);

    // Only a non-empty list is sent; the Tcl console is deactivated beforehand either way.
    if (probes != null && probes.size() > 0) {
      TargetActions.setProbeNameDisplayType(probes, displayType.getId());
    }
  }

  @Override
  public void setProgress(int progress) {
    ProbeNameModel model = null;
    // A missing tab or model skips the cell update.
    if (command.tab != null) {
      model = command.tab.getProbeNameModel();
    }

    // Update the probe name cell
    if (model != null) {
      for (ChipscopeProbe probe : probes) {
        model.updateProbe(probe);
      }
    }
  }
}
