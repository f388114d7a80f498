package ui.views.actions.simulation.live;

import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Runs the simulation on for a span of time, the last one that the user gave (10 us at first).
 */
public class RunForTimeCommand extends ViewAction {

  /** The span that the simulation runs for, as the run command takes it (for example 10us). */
  private static String runTime = "10us";

  public RunForTimeCommand(ProjectView view) {
    super(view);
  }

  /** The span that the simulation runs for. */
  public static String getRunTime() {
    return runTime;
  }

  /** Sets the span that the simulation runs for; an empty text leaves it as it is. */
  public static void setRunTime(String time) {
    if (time != null && !time.trim().isEmpty()) {
      // Spaces are removed: "5 ns" becomes "5ns". Null or blank text keeps the previous span.
      runTime = time.trim().replace(" ", "");
    }
  }

  @Override
  protected boolean canRun() {
    return view.isSimulation() && !isBusy();
  }


  @Override
  protected void run() {
    runTclCommand("run " + runTime);
  }

  @Override
  protected String getCommandName() {
    return "RunForTime";
  }
}
