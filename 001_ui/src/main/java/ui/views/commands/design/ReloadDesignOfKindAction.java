package ui.views.commands.design;

import java.util.ArrayList;
import java.util.List;

import ui.views.ProjectView;
import ui.views.workspace.DesignStage;

/**
 * Reloads the design of a stage of the flow from its sources or its run's results, so that it
 * takes the changes made since it was opened.
 */
public class ReloadDesignOfKindAction extends DesignOfKindAction {

  public ReloadDesignOfKindAction(ProjectView view, DesignStage stage) {
    super(view, stage);
  }

  @Override
  protected boolean canRun() {
    // Stages without a named design, and the null stage, leave the command disabled.
    return !isBusy() && getDesignName() != null;
  }

  @Override
  protected void run() {
    List<String> commands = new ArrayList<String>();
    // The select must come before refresh_design in the same batch, or the refresh acts on
    // whatever design is current.
    String select = selectDesignCommand();
    if (select != null) {
      commands.add(select);
    }
    commands.add("refresh_design");
    runTclCommands(commands);
  }

  @Override
  protected String getCommandName() {
    return "Reload" + stage.getEnumName();
  }
}
