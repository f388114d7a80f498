package ui.views.commands.reconfig;

import ui.filechooser.FileDialogs;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Verifies that the routed checkpoints of the configurations that the user picks are compatible:
 * their static parts and partition boundaries must match. The first checkpoint is the one that
 * the others are compared with.
 */
public class PrVerifyAction extends ViewAction {

  public PrVerifyAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    // Needs no open project, since the checkpoints are files that the user picks.
    return !isBusy();
  }

  @Override
  protected void run() {
    String[] checkpoints = FileDialogs.chooseFilesWithFilter(view.getFrame(), "PR Verify", null, new String[] {"dcp"},
        "Design Checkpoint Files", "Verify");
    // At least two checkpoints are needed, one initial and one to compare; fewer does nothing.
    if (checkpoints == null || checkpoints.length < 2) {
      return;
    }
    StringBuilder additional = new StringBuilder();
    for (int i = 1; i < checkpoints.length; i++) {
      // For example, picks a, b and c give -initial {a} -additional {{b} {c}}. Each path is braced
      // and given forward slashes, as tclPath does.
      additional.append(i > 1 ? " " : "").append('{').append(checkpoints[i].replace('\\', '/')).append('}');
    }
    runTclCommand("pr_verify -initial {" + checkpoints[0].replace('\\', '/') + "} -additional {" + additional + "}");
  }

  @Override
  protected String getCommandName() {
    return "PrVerify";
  }
}
