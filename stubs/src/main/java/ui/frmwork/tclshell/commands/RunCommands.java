package ui.frmwork.tclshell.commands;

import java.util.ArrayList;
import java.util.List;

import ui.data.containers.DbObject;
import ui.data.containers.Projects;
import ui.data.experiment.Runs;
import ui.frmwork.tclshell.CommandFamily;
import ui.frmwork.tclshell.ObjectClass;
import ui.frmwork.tclshell.Options;
import ui.frmwork.tclshell.TclException;
import ui.frmwork.tclshell.TclShell;

/**
 * Stand-in for the native design database: the run commands of the host's Tcl shell. launch_runs,
 * reset_run (reset_runs), wait_on_run, current_run and get_runs act on the runs of the current
 * project (see Runs, which runs their steps); the object class run names them, with their STATUS,
 * PROGRESS, the step they ended at and their folder.
 */
public class RunCommands implements CommandFamily {

  private static final String[] QUERY = {"-quiet", "-regexp", "-nocase", "-filter=", "-of_objects="};

  @Override
  public void register(TclShell shell) {
    shell.objects().addClass(runClass());
    shell.register("get_runs", RunCommands::getRuns);
    shell.register("launch_runs", RunCommands::launchRuns);
    shell.register("reset_run", RunCommands::resetRuns);
    shell.register("reset_runs", RunCommands::resetRuns);
    shell.register("wait_on_run", RunCommands::waitOnRun);
    shell.register("wait_on_runs", RunCommands::waitOnRun);
    shell.register("current_run", RunCommands::currentRun);
  }

  /** The runs of the current project. */
  static List<DbObject> runs() {
    DbObject project = Projects.current();
    return (project == null) ? new ArrayList<>() : Runs.runs(project);
  }

  private static ObjectClass runClass() {
    return new ObjectClass("run", "Run", RunCommands::runs)
        .property("STATUS", run -> run.getString("statusText"), null)
        .property("PROGRESS", run -> Math.round(run.getDouble("percentComplete")) + "%", null)
        .property("IS_SYNTHESIS", run -> ObjectClass.text(run.getBoolean("synthesis")), null)
        .property("IS_IMPLEMENTATION", run -> ObjectClass.text(run.getBoolean("implementation")), null)
        .property("CURRENT_STEP", run -> run.getString("lastStep"), null)
        .property("DIRECTORY", run -> run.getString("directory"), null)
        .property("PARENT", run -> DbObject.isObject(run.getLong("parent")) ? DbObject.of(run.getLong("parent")).getString("name") : "", null)
        .property("PART", run -> Runs.partNameOf(DbObject.of(run.getLong("project"))), null)
        .property("DESCRIPTION", "description");
  }

  private static String getRuns(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "get_runs [-quiet] [-regexp] [-nocase] [-filter expr] [patterns]", QUERY);
    return shell.objects().answer(shell.objects().select(shell, runs(), options, "runs", run -> List.of(run.getString("name"))));
  }

  /** The runs that the arguments name (run objects or names). */
  private static List<DbObject> runsOf(TclShell shell, List<String> arguments, String usage) throws TclException {
    if (arguments.isEmpty()) {
      throw TclException.wrongArgs(usage);
    }
    List<DbObject> runs = new ArrayList<>();
    for (String argument : arguments) {
      for (DbObject run : shell.objects().resolve(argument, "run")) {
        if (!runs.contains(run)) {
          runs.add(run);
        }
      }
    }
    return runs;
  }

  /**
   * launch_runs runs... ?-to_step step? ?-next_step? ?-jobs n? ...: queues the runs (an implementation
   * run after its synthesis run) and answers at once; they run on by themselves.
   */
  private static String launchRuns(TclShell shell, List<String> words) throws TclException {
    String usage = "launch_runs [-jobs n] [-scripts_only] [-to_step step] [-next_step] [-dir dir] [-force] [-quiet] runs";
    // -jobs, -dir, -force and the host, queue, email and launch script options are accepted but
    // have no effect in this stub. The host's command uses -jobs as the number of parallel jobs.
    Options options = Options.parse(words, usage, "-jobs=", "-scripts_only", "-to_step=", "-next_step", "-dir=", "-force",
        "-host=", "-lsf=", "-email_to=", "-email_all", "-pre_launch_script=", "-post_launch_script=", "-queue=",
        "-quiet", "-verbose");
    for (DbObject run : runsOf(shell, options.arguments(), usage)) {
      String toStep = options.value("-to_step");
      if (options.has("-next_step")) {
        List<String> steps = Runs.stepsOf(run);
        int next = steps.indexOf(run.getString("lastStep")) + 1;
        toStep = steps.get(Math.min(next, steps.size() - 1));
      }
      // With -scripts_only this stub skips the run and writes nothing. The host's command writes
      // the run's scripts without launching it.
      if (options.has("-scripts_only")) {
        continue;
      }
      String refused = Runs.launch(run, toStep);
      if (refused != null) {
        throw new TclException(refused);
      }
      shell.print("[" + new java.util.Date() + "] Launched " + run.getString("name") + "...\nRun output will be captured here: "
          + Runs.logOf(run).getPath() + "\n", false);
    }
    return "";
  }

  /** reset_run ?-noclean_dir? runs...: the runs and their children start over. */
  private static String resetRuns(TclShell shell, List<String> words) throws TclException {
    String usage = "reset_run [-noclean_dir] [-from_step step] [-prev_step] [-quiet] runs";
    // -noclean_dir, -from_step and -prev_step are accepted but ignored, since Runs.reset gets only
    // the run. In the host's command, -noclean_dir keeps the run's files and folder on disk.
    Options options = Options.parse(words, usage, "-noclean_dir", "-from_step=", "-prev_step", "-quiet", "-verbose");
    for (DbObject run : runsOf(shell, options.arguments(), usage)) {
      String refused = Runs.reset(run);
      if (refused != null) {
        throw new TclException(refused);
      }
    }
    return "";
  }

  /** wait_on_run ?-timeout minutes? run: waits until the run is neither queued nor running. */
  private static String waitOnRun(TclShell shell, List<String> words) throws TclException {
    String usage = "wait_on_run [-timeout minutes] [-quiet] runs";
    Options options = Options.parse(words, usage, "-timeout=", "-quiet", "-verbose");
    long timeout;
    try {
      timeout = (long) (Double.parseDouble(options.value("-timeout", "0")) * 60000);
    } catch (NumberFormatException e) {
      throw new TclException("expected a number of minutes but got \"" + options.value("-timeout") + "\"");
    }
    for (DbObject run : runsOf(shell, options.arguments(), usage)) {
      try {
        Runs.waitOn(run, timeout);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        throw new TclException("wait_on_run was interrupted");
      }
      shell.print("[" + new java.util.Date() + "] Run " + run.getString("name") + " finished: " + run.getString("statusText") + "\n", false);
    }
    return "";
  }

  /**
   * current_run ?-synthesis? ?-implementation? ?run?: the current implementation (or synthesis) run of
   * the project; with a run, it becomes current.
   */
  private static String currentRun(TclShell shell, List<String> words) throws TclException {
    Options options = Options.parse(words, "current_run [-synthesis] [-implementation] [-quiet] [run]",
        "-synthesis", "-implementation", "-quiet", "-verbose");
    DbObject project = Projects.current();
    if (project == null) {
      throw new TclException("No open project.");
    }
    DbObject manager = project.member("runMgr");
    if (!options.arguments().isEmpty()) {
      DbObject run = shell.objects().resolve(options.single("current_run ?run?"), "run").get(0);
      manager.set(run.getBoolean("synthesis") ? "secondaryRun" : "currentRun", run.handle());
    }
    long current = manager.getLong(options.has("-synthesis") ? "secondaryRun" : "currentRun");
    return DbObject.isObject(current) ? shell.objects().answer(DbObject.of(current)) : "";
  }
}
