package ui.views.commands.design;

import java.util.ArrayList;
import java.util.List;

import ui.views.ProjectView;
import ui.views.workspace.DesignStage;

/**
 * Closes the design of a stage of the flow (the elaborated, synthesized, implemented or I/O
 * planning design, the block design, or the hardware manager), or the current design.
 */
public class CloseDesignOfKindAction extends DesignOfKindAction {

  public CloseDesignOfKindAction(ProjectView view) {
    this(view, null);
  }

  public CloseDesignOfKindAction(ProjectView view, DesignStage stage) {
    super(view, stage);
  }

  @Override
  protected boolean canRun() {
    if (isBusy()) {
      return false;
    }
    // These two stages close by their own commands rather than by a design name, so they need no
    // open design here.
    if (stage == DesignStage.IP_INTEGRATOR || stage == DesignStage.PROGRAM_DEBUG) {
      return true;
    }
    return stage == null ? isDesignLoaded() : getDesignName() != null;
  }

  @Override
  protected void run() {
    List<String> commands = new ArrayList<String>();
    if (stage == DesignStage.IP_INTEGRATOR) {
      commands.add("close_bd_design [current_bd_design]");
    } else if (stage == DesignStage.PROGRAM_DEBUG) {
      commands.add("close_hw_manager");
    } else {
      // The stage's design is made current first so that close_design closes it; with no stage,
      // the current design is closed.
      String select = selectDesignCommand();
      if (select != null) {
        commands.add(select);
      }
      commands.add("close_design");
    }
    runTclCommands(commands);
  }

  @Override
  protected String getCommandName() {
    // For example, a stage whose enum name is X gives CloseX.
    return stage == null ? "CloseDesign" : "Close" + stage.getEnumName();
  }
}
