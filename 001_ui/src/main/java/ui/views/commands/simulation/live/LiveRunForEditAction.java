package ui.views.commands.simulation.live;

import javax.swing.JOptionPane;

import ui.frmwork.resources.Resource;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.actions.simulation.live.RunForTimeCommand;

/**
 * Asks for the span of time to run the simulation for (for example 100 ns), keeps it for the run
 * for time command, and runs the simulation for it.
 */
public class LiveRunForEditAction extends LiveSimulationAction {

  public LiveRunForEditAction(ProjectView view) {
    // run() is overridden, so the command sent is built from the entered time rather than from
    // this stored text.
    super(view, "run");
  }

  @Override
  protected void run() {
    String time = CustomOptionPane.promptText(view.getFrame(), "Run for (for example 100 ns):", (Resource) null,
        "Run for Time", JOptionPane.QUESTION_MESSAGE);
    // Cancel (null) or blank input runs nothing and keeps the earlier run time.
    if (time != null && !time.trim().isEmpty()) {
      // The time is stored before the run, so the run for time command later reuses the same span.
      RunForTimeCommand.setRunTime(time);
      runTclCommand("run " + RunForTimeCommand.getRunTime());
    }
  }

  @Override
  protected String getCommandName() {
    return "LiveRunForEdit";
  }
}
