package ui.views.clocks;

import ui.TclConsole;
import ui.views.ProjectView;

/**
 * The clocks of a design as the Tcl commands of the menus name them: a clock that the design
 * defines is named through get_clocks, a clock that it does not define (one that only a timing
 * report names) by its name alone.
 */
public final class ClockCommands {

  private ClockCommands() {
  }

  /** Whether the open design of the view defines a clock of the name. */
  public static boolean isDesignClock(ProjectView view, String clockName) {
    if (view == null || !view.hasDesignData() || clockName == null || clockName.isEmpty()) {
      return false;
    }
    TclConsole console = TclConsole.getInstance();
    // With -quiet, a missing clock gives an empty result instead of an error; a nonzero return
    // code also counts as not defined.
    if (console.evalTclCommandSilently("get_clocks -quiet {" + clockName + "}") != 0) {
      return false;
    }
    String result = console.getTclResult();
    // A result of only whitespace counts as no clock.
    return result != null && !result.trim().isEmpty();
  }

  /** The Tcl argument that names the clock: [get_clocks {name}] for a clock of the design, else {name}. */
  public static String getClockArg(ProjectView view, String clockName, boolean inDesign) {
    // Braces stop Tcl substitution inside the name. For example, clk[0] gives [get_clocks
    // {clk[0]}] for a design clock, else {clk[0]}.
    String braced = "{" + clockName + "}";
    return inDesign ? "[get_clocks " + braced + "]" : braced;
  }
}
