package ui.views.commands.design;

import ui.data.experiment.Run;
import ui.views.ProjectView;
import ui.views.workspace.DesignStage;
import ui.views.workspace.DialogOwner;

/**
 * Brings the design of a stage of the flow to the front (Open Elaborated, Synthesized, Implemented
 * or I/O Design, and the flow navigator's stage rows): the stage's design when it is open, else the
 * design is opened first (elaborated from the sources, the design of the stage's run, or the I/O
 * planning design), and the window shows it in its stage once it is open.
 */
public class GotoDesignAction extends DesignOfKindAction {

  public GotoDesignAction(ProjectView view, DesignStage stage) {
    super(view, stage);
  }

  private DialogOwner getWindowViews() {
    return (owner != null) ? owner.getViews() : null;
  }

  @Override
  protected boolean canRun() {
    if (isBusy() || !isProjectOpen()) {
      return false;
    }
    DialogOwner views = getWindowViews();
    // An open stage is shown whatever the state of its run.
    if (views != null && views.isStageOpen(stage)) {
      return true;
    }
    // Opening the netlist or results design needs that run finished; the other stages can always
    // be opened.
    switch (stage) {
      case NETLIST_PLANNING:
        Run synthesis = project.getSynthesisRun();
        return synthesis != null && synthesis.isDone();
      case RESULTS_ANALYSIS:
        Run implementation = project.getImplementationRun();
        return implementation != null && implementation.isDone();
      default:
        return true;
    }
  }

  @Override
  protected void run() {
    DialogOwner views = getWindowViews();
    // The early return keeps an open design from being opened a second time.
    if (views != null && views.isStageOpen(stage)) {
      views.showStage(stage);
      return;
    }
    String name = getDesignName();
    switch (stage) {
      case RTL_PLANNING:
        // The name here is the fixed rtl_1, or io_1 below, never null.
        runTclCommand("synth_design -rtl -name " + name);
        break;
      case IO_EMPTY_PLANNING:
        runTclCommand("open_io_design -name " + name);
        break;
      default:
        // A missing run gives no name, and then nothing is opened.
        if (name != null) {
          runTclCommand("open_run {" + name + "}");
        }
        break;
    }
  }

  @Override
  protected String getCommandName() {
    return "Goto" + stage.getEnumName();
  }
}
