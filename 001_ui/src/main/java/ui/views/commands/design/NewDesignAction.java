/*
 * Opens one design of the project: the type picks a flow stage, the base class resolves that
 * stage's design name, and run issues the one Tcl command for the type. The netlist type is
 * enabled only once the active run's synthesis run is done.
 */
package ui.views.commands.design;

import ui.data.experiment.Run;
import ui.views.ProjectView;
import ui.views.workspace.DesignStage;

/**
 * Opens a design of the project: elaborates the RTL sources, opens the I/O planning design, or
 * opens the results of the active synthesis run as the netlist design.
 */
public class NewDesignAction extends DesignOfKindAction {

  private final NewDesignType type;

  public NewDesignAction(ProjectView view, NewDesignType type) {
    super(view, stageOf(type));
    this.type = type;
  }

  /**
   * NETLIST falls to the default, so its design name comes from the synthesis run.
   */
  private static DesignStage stageOf(NewDesignType type) {
    switch (type) {
      case RTL:
        return DesignStage.RTL_PLANNING;
      case IO:
        return DesignStage.IO_EMPTY_PLANNING;
      default:
        return DesignStage.NETLIST_PLANNING;
    }
  }

  public NewDesignType getType() {
    return type;
  }

  @Override
  protected boolean canRun() {
    if (isBusy() || !isProjectOpen()) {
      return false;
    }
    if (type == NewDesignType.NETLIST) {
      Run implementation = project.getActiveRun();
      Run synthesis = (implementation != null) ? project.getSynthesisRun() : null;
      return synthesis != null && synthesis.isDone();
    }
    return true;
  }

  @Override
  protected void run() {
    String name = getDesignName();
    switch (type) {
      case RTL:
        runTclCommand("synth_design -rtl -name " + name);
        break;
      case IO:
        runTclCommand("open_io_design -name " + name);
        break;
      default:
        // The name is null when there is no active or synthesis run; RTL and IO always get rtl_1
        // or io_1.
        if (name != null) {
          runTclCommand("open_run {" + name + "} -name {" + name + "}");
        }
        break;
    }
  }

  @Override
  protected String getCommandName() {
    // For example, NETLIST gives NewNETLISTDesign.
    return "New" + type.name() + "Design";
  }
}
