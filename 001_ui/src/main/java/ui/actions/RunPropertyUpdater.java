package ui.actions;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import ui.TclConsole;
import ui.data.common.NativeObject;
import ui.data.design.ConstraintSet;
import ui.data.device.part.Part;
import ui.data.experiment.Flow;
import ui.data.experiment.ReportStrategy;
import ui.data.experiment.Run;
import ui.data.experiment.RunManager;
import ui.data.experiment.Strategy;

/**
 * Changes the properties of runs and of the project defaults, opens the designs of runs and
 * launches runs, by the Tcl commands that the console runs (so that they are journaled and undone
 * as the user's own commands are).
 *
 * A null argument leaves that property as it is. A call without a run changes the project
 * defaults, as for a project without runs.
 */
public class RunPropertyUpdater {

  /** The completion code of a Tcl command that succeeded. */
  private static final int TCL_OK = 0;

  /**
   * Holds only static methods and is never instantiated.
   */
  private RunPropertyUpdater() {
  }

  // --- run properties ---

  /**
   * Sets the given properties of a run, or of the project defaults when run is null.
   *
   * @param project       the project of the run
   * @param run           the run to change, or null for the project defaults
   * @param name          the new run name
   * @param description   the new run description
   * @param flow          the new flow
   * @param strategy      the new strategy
   * @param constraintSet the new constraint set
   * @param part          the new part
   * @param checkpoint    the new incremental checkpoint
   * @param properties    further properties, by name
   * @param makeActive    makes the run the current run, or the constraint set the active one
   * @param reset         resets the run afterwards, so that it runs again from the start
   */
  public static void update(NativeObject project, Run run, String name, String description, Flow flow,
      ReportStrategy strategy, ConstraintSet constraintSet, Part part, String checkpoint,
      Map<String, String> properties, boolean makeActive, boolean reset) {
    TclConsole console = TclConsole.getInstance();
    // A group is opened only when none is open, so nested calls join the caller's group and all
    // their commands undo as one.
    boolean grouped = !console.isGroupOpen();
    if (grouped)
      console.beginGroup();
    try {
      // Without a run, commands go to the object that [current_project] returns.
      String object = run != null ? runObject(run) : "[current_project]";
      if (run != null) {
        // Description, flow, strategy, constraint set and checkpoint are set on a run only.
        // setObjectProperty skips null values.
        setObjectProperty(object, "description", description);
        if (flow != null)
          setObjectProperty(object, "flow", flow.getFlowId());
        if (strategy != null)
          setObjectProperty(object, "strategy", strategy.getName());
        if (constraintSet != null)
          setObjectProperty(object, "constrset", constraintSet.getName());
        setObjectProperty(object, "incremental_checkpoint", checkpoint);
      } else if (constraintSet != null && makeActive) {
        console.execute("current_fileset -constrset " + quote(constraintSet.getName()));
      }
      // The part and further properties go to the run or the project alike.
      if (part != null)
        setObjectProperty(object, "part", part.getName());
      if (properties != null) {
        for (Map.Entry<String, String> entry : properties.entrySet())
          setObjectProperty(object, entry.getKey(), entry.getValue());
      }
      // The name changes last, since the commands above find the run by its old name.
      if (run != null && name != null && !name.equals(run.getName()))
        setObjectProperty(object, "name", name);
      if (run != null) {
        // Once the run is renamed, later commands address it by its new name.
        String runName = name != null ? name : run.getName();
        if (reset)
          console.execute("reset_run " + quote(runName));
        if (makeActive)
          console.execute("current_run [get_runs " + quote(runName) + "]");
      }
    } finally {
      // Closes only a group this call opened, also when a command throws.
      if (grouped && console.isGroupOpen())
        console.endGroup();
    }
  }

  /**
   * Same as update with every argument.
   */
  public static void updateRun(NativeObject project, Run run, String name, String description, Flow flow,
      ReportStrategy strategy, ConstraintSet constraintSet, Part part, String checkpoint,
      Map<String, String> properties, boolean makeActive, boolean reset) {
    update(project, run, name, description, flow, strategy, constraintSet, part, checkpoint, properties,
        makeActive, reset);
  }

  public static void applyRunProperties(NativeObject project, Run run, String name, String description,
      Flow flow, ReportStrategy strategy, ConstraintSet constraintSet, Part part, String checkpoint,
      Map<String, String> properties, boolean makeActive, boolean reset) {
    update(project, run, name, description, flow, strategy, constraintSet, part, checkpoint, properties,
        makeActive, reset);
  }

  /** Sets the part and the constraint set (with name, description, flow) of a run. */
  public static void update(NativeObject project, Run run, String name, String description, Flow flow,
      Part part, ConstraintSet constraintSet, String checkpoint, boolean makeActive, boolean reset) {
    // Passes no strategy and no further properties.
    update(project, run, name, description, flow, null, constraintSet, part, checkpoint, null, makeActive,
        reset);
  }

  /** Sets the part and the constraint set of the project defaults (a project without runs). */
  public static void update(NativeObject project, String name, String description, Flow flow, Part part,
      ConstraintSet constraintSet, String checkpoint, boolean makeActive, boolean reset) {
    update(project, null, name, description, flow, null, constraintSet, part, checkpoint, null, makeActive,
        reset);
  }

  public static void updateForRun(NativeObject project, Run run, String name, String description, Flow flow,
      Part part, ConstraintSet constraintSet, String checkpoint, boolean makeActive, boolean reset) {
    update(project, run, name, description, flow, part, constraintSet, checkpoint, makeActive, reset);
  }

  public static void updateRunProperties(NativeObject project, Run run, String name, String description,
      Flow flow, Part part, ConstraintSet constraintSet, String checkpoint, boolean makeActive,
      boolean reset) {
    update(project, run, name, description, flow, part, constraintSet, checkpoint, makeActive, reset);
  }

  public static void updateRunProperties(NativeObject project, String name, String description, Flow flow,
      Part part, ConstraintSet constraintSet, String checkpoint, boolean makeActive, boolean reset) {
    update(project, name, description, flow, part, constraintSet, checkpoint, makeActive, reset);
  }

  /** Gives a run (none when null) the part and the constraint set that its design is opened with. */
  public static void launchRunDesign(NativeObject project, Run run, String name, String description,
      Flow flow, Part part, ConstraintSet constraintSet, String checkpoint, boolean makeActive,
      boolean reset) {
    // Without a run nothing changes, unlike launchDesign.
    if (run != null)
      update(project, run, name, description, flow, part, constraintSet, checkpoint, makeActive, reset);
  }

  /** Gives the project defaults the part and the constraint set that a design is opened with. */
  public static void launchDesign(NativeObject project, String name, String description, Flow flow, Part part,
      ConstraintSet constraintSet, String checkpoint, boolean makeActive, boolean reset) {
    update(project, name, description, flow, part, constraintSet, checkpoint, makeActive, reset);
  }

  /** Sets the strategy, the part and the constraint set of a run. */
  public static void applyProperties(NativeObject project, Run run, String name, String description, Flow flow,
      Strategy strategy, Part part, ConstraintSet constraintSet) {
    if (run == null)
      return;
    // This command runs before update opens its group, so it is not part of that group.
    if (strategy != null)
      setObjectProperty(runObject(run), "strategy", strategy.getName());
    // A null checkpoint leaves it as it is. The run is neither made current nor reset.
    update(project, run, name, description, flow, null, constraintSet, part, null, null, false, false);
  }

  /** Sets the incremental checkpoint of a run; an empty path clears it. */
  public static void updateCheckpoint(Run run, String checkpoint) {
    // Null becomes the empty path, which clears the checkpoint.
    TclConsole.getInstance().execute("set_property incremental_checkpoint "
        + quote(checkpoint == null ? "" : checkpoint) + " " + runObject(run));
  }

  /** Sets one property of the objects that a Tcl command returns. */
  public static void setProperty(String propertyName, String value, String objectCommand) {
    // objectCommand goes into brackets unquoted, so Tcl runs it as a command; it must be a
    // command, not a name.
    TclConsole.getInstance().execute("set_property -name " + quote(propertyName) + " -value "
        + quote(value) + " -objects [" + objectCommand + "]");
  }

  // --- run state ---

  /** Marks a run up to date, though its sources changed after it ran. */
  public static void forceUpToDate(NativeObject project, Run run) {
    // run must not be null, since runObject reads its name.
    TclConsole.getInstance().execute("set_property needs_refresh false " + runObject(run));
  }

  public static void update(NativeObject project, Run run) {
    forceUpToDate(project, run);
  }

  public static void resetStaleness(NativeObject project, Run run) {
    // Tolerates a null run, unlike forceUpToDate.
    if (run != null)
      forceUpToDate(project, run);
  }

  /** Marks the out-of-date runs of a project that was opened up to date again. */
  public static void updateProperties(NativeObject project) {
    for (Run run : RunManager.getRunManager().getRunsFor(project)) {
      // Only runs that are out of date get a command.
      if (run.isOutOfDate())
        forceUpToDate(project, run);
    }
  }

  /** Resets a run (none when null), so that it runs again from its first step. */
  public static void resetRun(NativeObject project, Run run) {
    resetRun(project, run, false);
  }

  public static void resetRun(NativeObject project, Run run, boolean quiet) {
    if (run == null)
      return;
    // With quiet set, -quiet goes before the run name.
    TclConsole.getInstance().execute("reset_run " + (quiet ? "-quiet " : "") + quote(run.getName()));
  }

  /** Makes a run the current run of its kind. */
  public static void makeActive(NativeObject project, Run run) {
    TclConsole.getInstance().execute("current_run " + runObject(run));
  }

  // --- designs and results ---

  /** Opens the design of a run, or links the netlist with the part and constraint set when run is null. */
  public static void openRunDesign(NativeObject project, Run run, ConstraintSet constraintSet, Part part,
      String designName) {
    if (run == null) {
      openDesignWithoutRun(project, constraintSet, part, designName);
      return;
    }
    // With a run, the constraint set and the part are not used.
    TclConsole.getInstance().execute("open_run " + quote(run.getName()) + " -name " + quote(designName));
  }

  public static void openNetlist(NativeObject project, Run run, ConstraintSet constraintSet, Part part,
      String designName) {
    openRunDesign(project, run, constraintSet, part, designName);
  }

  /** Opens a design of the part and constraint set alone, with no run behind it. */
  public static void openDesignWithoutRun(NativeObject project, ConstraintSet constraintSet, Part part,
      String designName) {
    StringBuilder command = new StringBuilder("link_design");
    // Each option is added only when its value is not null.
    if (constraintSet != null)
      command.append(" -constrset ").append(quote(constraintSet.getName()));
    if (part != null)
      command.append(" -part ").append(quote(part.getName()));
    if (designName != null)
      command.append(" -name ").append(quote(designName));
    TclConsole.getInstance().execute(command.toString());
  }

  /** Opens the design of the project's current synthesis run. */
  public static void openSynthesizedDesign(NativeObject project) {
    TclConsole.getInstance().execute("open_run [current_run -synthesis]");
  }

  public static void updateRunProperties(NativeObject project) {
    openSynthesizedDesign(project);
  }

  /** Opens the results of a run, after they were imported. */
  public static void loadRunResults(NativeObject project, Run run) {
    TclConsole.getInstance().execute("open_run " + quote(run.getName()));
  }

  /**
   * Opens the implemented design of a run and writes its bitstream to a file.
   *
   * @return whether both commands succeeded
   */
  public static boolean apply(NativeObject project, Run run, String bitstreamFile) {
    TclConsole console = TclConsole.getInstance();
    // The bitstream is written only when the design opened.
    if (console.execute("open_run " + quote(run.getName())) != TCL_OK)
      return false;
    return console.execute("write_bitstream -force " + quote(bitstreamFile)) == TCL_OK;
  }

  /** Adds a report of the given kind to a step of a run. */
  public static void createReport(Run run, String stepName, String specName, String reportName) {
    TclConsole.getInstance().execute("create_report_config -report_name " + quote(reportName)
        + " -report_type " + quote(specName) + " -steps " + quote(stepName) + " -runs "
        + quote(run.getName()));
  }

  // --- launching ---

  /**
   * Launches runs, here or on other hosts or a queue.
   *
   * @param maxJobs        the number of jobs that run at once
   * @param scriptsOnly    writes the run scripts without running them
   * @param toStep         the step to run to, or empty for the whole flow
   * @param newTab         shows remote jobs in a tab of their own (the view's choice)
   * @param nextStep       runs the next step only
   * @param outputDirectory where the runs go, or null for their own directories
   * @param force          launches even runs that are up to date
   * @param hosts          the remote hosts, or null to run here
   * @param lsfOptions     the options of a queue submission, or null
   * @param emailTo        who is told when the jobs finish, or null
   * @param preLaunchScript  a script run before each remote job, or null
   * @param postLaunchScript a script run after each remote job, or null
   * @param queue          the queue to submit to, or null
   * @param emailAll       sends a mail for each job rather than one at the end
   */
  public static void launchRuns(NativeObject project, Collection<Run> runs, int maxJobs, boolean scriptsOnly,
      String toStep, boolean newTab, boolean nextStep, String outputDirectory, boolean force,
      List<String> hosts, String lsfOptions, List<String> emailTo, String preLaunchScript,
      String postLaunchScript, String queue, boolean emailAll) {
    StringBuilder command = new StringBuilder("launch_runs");
    // Each run name is quoted on its own. An empty collection gives launch_runs with no names.
    for (Run run : runs)
      command.append(' ').append(quote(run.getName()));
    // A count of zero or less leaves out -jobs.
    if (maxJobs > 0)
      command.append(" -jobs ").append(maxJobs);
    if (scriptsOnly)
      command.append(" -scripts_only");
    // nextStep takes precedence over toStep.
    if (nextStep)
      command.append(" -next_step");
    else if (toStep != null && !toStep.isEmpty())
      command.append(" -to_step ").append(quote(toStep));
    if (outputDirectory != null && !outputDirectory.isEmpty())
      command.append(" -dir ").append(quote(outputDirectory));
    if (force)
      command.append(" -force");
    if (hosts != null && !hosts.isEmpty())
      command.append(" -host {").append(String.join(" ", hosts)).append('}');
    // Unlike the directory, an empty string here is still passed; only null leaves the option out.
    if (lsfOptions != null)
      command.append(" -lsf ").append(quote(lsfOptions));
    if (emailTo != null && !emailTo.isEmpty()) {
      command.append(" -email_to {").append(String.join(" ", emailTo)).append('}');
      // emailAll counts only when there are recipients.
      if (emailAll)
        command.append(" -email_all");
    }
    if (preLaunchScript != null)
      command.append(" -pre_launch_script ").append(quote(preLaunchScript));
    if (postLaunchScript != null)
      command.append(" -post_launch_script ").append(quote(postLaunchScript));
    if (queue != null)
      command.append(" -queue ").append(quote(queue));
    TclConsole.getInstance().execute(command.toString());
  }

  // --- helpers ---

  private static void setObjectProperty(String object, String property, String value) {
    // A null value sends no command. The property name goes in as a bare word.
    if (value != null)
      TclConsole.getInstance().execute("set_property " + property + " " + quote(value) + " " + object);
  }

  private static String runObject(Run run) {
    // A run named impl_1 gives [get_runs "impl_1"], which Tcl evaluates to the run.
    return "[get_runs " + quote(run.getName()) + "]";
  }

  /** A Tcl word in double quotes, with its special characters escaped, so that Tcl substitutes nothing in it. */
  private static String quote(String text) {
    StringBuilder word = new StringBuilder("\"");
    // Backslash, quote, $, brackets and braces get a backslash, so a$b[c] becomes "a\$b\[c\]". A
    // null text quotes as "null".
    for (char c : String.valueOf(text).toCharArray()) {
      if ("\\\"$[]{}".indexOf(c) >= 0)
        word.append('\\');
      word.append(c);
    }
    return word.append('"').toString();
  }
}
