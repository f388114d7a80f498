package ui.views.commands.design;

import ui.data.experiment.Run;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;
import ui.views.workspace.DesignStage;

/**
 * Base of the commands that act on the design that a stage of the flow opens: the elaborated
 * design (rtl_1), the synthesized and implemented designs (named after their runs) and the I/O
 * planning design (io_1). A command without a stage acts on the current design.
 */
public abstract class DesignOfKindAction extends ViewAction {

  /** The name of the elaborated design. */
  public static final String RTL_DESIGN = "rtl_1";

  /** The name of the I/O planning design. */
  public static final String IO_DESIGN = "io_1";

  /** The stage whose design the command acts on, or null for the current design. */
  protected final DesignStage stage;

  protected DesignOfKindAction(ProjectView view, DesignStage stage) {
    super(view);
    this.stage = stage;
  }

  public DesignStage getStage() {
    return stage;
  }

  /**
   * The name of the design that the stage opens, or null when the stage opens no design by name
   * (or the run that names it is missing).
   */
  protected String getDesignName() {
    if (stage == null) {
      return null;
    }
    Run implementation = (project != null) ? project.getActiveRun() : null;
    switch (stage) {
      case RTL_PLANNING:
        return RTL_DESIGN;
      case IO_EMPTY_PLANNING:
        return IO_DESIGN;
      case NETLIST_PLANNING:
        // The synthesis run names the design only while an active run exists, as in
        // DesignAheadAction.
        Run synthesis = (implementation != null) ? project.getSynthesisRun() : null;
        return (synthesis != null) ? synthesis.getName() : null;
      case RESULTS_ANALYSIS:
        return (implementation != null) ? implementation.getName() : null;
      // Other stages give null, so selectDesignCommand gives null and the commands act on the
      // current design.
      default:
        return null;
    }
  }

  /** The Tcl command that makes the stage's design the current one, or null for the current design. */
  protected String selectDesignCommand() {
    String name = getDesignName();
    // Braces keep the design name one Tcl word.
    return (name != null) ? "current_design {" + name + "}" : null;
  }
}
