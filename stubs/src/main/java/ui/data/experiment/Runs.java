package ui.data.experiment;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.SwingUtilities;

import ui.data.common.TaskStatus;
import ui.data.containers.DbObject;
import ui.data.containers.JavaSide;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.design.Designs;
import ui.data.design.FileMgr;
import ui.data.msgmgr.messagemanageri;
import ui.data.netlist.DesignReader;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.messages.MessageType;
import ui.frmwork.meta.MessageManager;
import ui.frmwork.tclshell.commands.DesignCommands;
import ui.frmwork.tclshell.commands.EcoCommands;
import ui.frmwork.tcltasksi;

/**
 * Stand-in for the native design database: the runs of a project and what a launch does with them.
 * A project has a synthesis run (synth_1) and an implementation run (impl_1, its child), kept in its
 * run manager ("runMgr": the list "runs", the "currentRun" impl_1 and the "secondaryRun" synth_1).
 * A launched run is queued, then runs its steps one after the other on a thread of its own: each
 * step is written to the run's log (runme.log in PROJECT.runs/RUN) and moves its progress on; a
 * synthesis run reads the module headers and instances of the sources (see DesignReader), an
 * implementation run takes the netlist of its synthesis run and the placed ports of the constraints,
 * and its write_bitstream step writes TOP.bit. No synthesis, placement or routing is done: the steps
 * only check what they are given and say what they found. A step's messages (the INFO:, WARNING:,
 * ... lines of its log) go to the program's messages under an echo of the step, and a done step
 * writes its reports (see REPORTS; each a report spec of the step) into the run's folder with the
 * report commands, about the design of the run. The program hears of each change through
 * the run events of the database (RUN_LAUNCH, RUN_MODIFY, RUN_RESET) and, when the run ends, through
 * the run finished (157) or failed (156) event of the run manager's listeners. The runs of an opened
 * project read their state back from their folders (see readStates).
 */
public final class Runs {

  /** The run events of the database (ConfigEventType's codes). */
  private static final int RUN_LAUNCH = 1125;
  private static final int RUN_MODIFY = 1126;
  private static final int RUN_RESET = 1128;
  private static final int RUN_STEP_COMPLETED = 1129;
  /** The events of the run manager's listeners: a run finished, or failed. */
  private static final int RUN_FINISHED = 157;
  private static final int RUN_FAILED = 156;

  /** The steps of the runs, in their order. */
  public static final List<String> SYNTHESIS_STEPS = Arrays.asList("synth_design");
  public static final List<String> IMPLEMENTATION_STEPS = Arrays.asList("opt_design", "place_design", "route_design",
      "write_bitstream");
  /** The step that an implementation run stops after unless it is launched to write_bitstream. */
  private static final String LAST_IMPLEMENTATION_STEP = "route_design";

  /** The reports that the steps write: step, command, display name, file in the run's folder. */
  private static final String[][] REPORTS = {
    {"synth_design", "report_utilization", "Utilization - Synth Design", "utilization_synth.rpt"},
    {"opt_design", "report_drc", "DRC - Opt Design", "drc_opted.rpt"},
    {"place_design", "report_io", "IO - Place Design", "io_placed.rpt"},
    {"place_design", "report_utilization", "Utilization - Place Design", "utilization_placed.rpt"},
    {"route_design", "report_drc", "DRC - Route Design", "drc_routed.rpt"},
    {"route_design", "report_methodology", "Methodology - Route Design", "methodology_drc_routed.rpt"},
    {"route_design", "report_power", "Power - Route Design", "power_routed.rpt"},
    {"route_design", "report_timing_summary", "Timing Summary - Route Design", "timing_summary_routed.rpt"},
    {"route_design", "report_clock_utilization", "Clock Utilization - Route Design", "clock_utilization_routed.rpt"},
  };

  /**
   * The deliveries (events, messages, reports) that wait for a thread that waits on a run, and the
   * number of such threads.
   */
  private static final List<Runnable> PENDING = new ArrayList<>();
  private static int waiters;

  /** How long a step takes, in milliseconds (the system property "design.run.step.ms"). */
  private static final long STEP_TIME = Long.getLong("design.run.step.ms", 700L);

  private Runs() {
  }

  //======================================================================
  // The runs of a project
  //======================================================================
  /** The run manager of the project. */
  static DbObject manager(DbObject project) {
    return project.member("runMgr");
  }

  /**
   * Makes the default runs of the project, synth_1 and its child impl_1, unless it has runs.
   */
  public static void addDefaultRuns(DbObject project) {
    DbObject manager = manager(project);
    if (!manager.list("runs").isEmpty()) {
      return;
    }
    DbObject synthesis = newRun(project, "synth_1");
    synthesis.set("synthesis", true);
    synthesis.set("description", "Default synthesis run");
    DbObject implementation = newRun(project, "impl_1");
    implementation.set("implementation", true);
    implementation.set("implementationRun", true);
    implementation.set("parent", synthesis.handle());
    implementation.set("parentRun", synthesis.handle());
    implementation.set("description", "Default implementation run");
    synthesis.list("childRuns").add(implementation.handle());
    synthesis.set("hasChildren", true);
    manager.addObject("runs", synthesis);
    manager.addObject("runs", implementation);
    manager.set("currentRun", implementation.handle());
    manager.set("secondaryRun", synthesis.handle());
    manager.set("hasSynthesisRuns", true);
    RunStrategies.attach(project, synthesis, SYNTHESIS_STEPS);
    RunStrategies.attach(project, implementation, IMPLEMENTATION_STEPS);
    addSteps(synthesis);
    addSteps(implementation);
  }

  /**
   * Gives the run its steps (its list "steps", each also under "step(NAME)"), each with its task;
   * the task of the run's configuration is its last step's, the step that a launch to the run's
   * end (Generate Bitstream for an implementation run) runs to.
   */
  private static void addSteps(DbObject run) {
    DbObject task = null;
    for (String name : stepsOf(run)) {
      task = DbObject.create("ExperimentTask", run);
      task.set("name", name);
      task.set("stepName", name);
      task.set("commandName", name);
      DbObject step = DbObject.create("ExperimentStep", run);
      step.set("task", task.handle());
      step.set("run", run.handle());
      step.set("stepInfo", name);
      step.set("fullName", name);
      step.set("displayName", name);
      run.addObject("steps", step);
      run.set(DbObject.key("step", name), step.handle());
      for (String[] report : REPORTS) {
        if (report[0].equals(name)) {
          DbObject spec = DbObject.create("ReportSpec", step);
          spec.set("name", run.getString("name") + "_" + name + "_" + report[1]);
          spec.set("displayName", report[2]);
          spec.set("command", report[1]);
          spec.set("reportPath", new File(directoryOf(run), report[3]).getPath());
          spec.set("run", run.handle());
          spec.set("runStep", name);
          spec.set("enabled", true);
          step.addObject("reportSpecs", spec);
        }
      }
    }
    run.member("runConfig").set("task", task.handle());
  }

  /** Marks the step of the run done (or not). */
  private static void setStepDone(DbObject run, String name, boolean done) {
    long step = run.getLong(DbObject.key("step", name));
    if (DbObject.isObject(step)) {
      DbObject.of(step).set("done", done);
    }
  }

  private static DbObject newRun(DbObject project, String name) {
    DbObject run = DbObject.create("Run", project);
    run.set("name", name);
    run.set("kind", ui.data.prefs.DataType.EXP_RUN);
    run.set("project", project.handle());
    run.set("directory", new File(runsDirectory(project), name).getPath());
    run.set("runDirectory", run.getString("directory"));
    run.set("part", project.getLong("part"));
    run.set("canBeCurrent", true);
    run.set("modifiable", true);
    run.set("visible", true);
    run.set("launchable", true);
    run.set("newStyle", true);
    DbObject config = run.member("runConfig");
    FileMgr files = new FileMgr(project.memberHandle("fileMgr"));
    if (files.getActiveConstraintSet() != null) {
      config.set("constraintSet", files.getActiveConstraintSet().getHandle());
      run.set("constraintSetName", files.getActiveConstraintSet().getName());
    }
    if (files.getDesignFileset() != null) {
      config.set("fileSet", files.getDesignFileset().getHandle());
    }
    config.set("part", project.getLong("part"));
    setState(run, State.NOT_STARTED, 0, "Not started");
    return run;
  }

  /** The folder of the runs of the project: PROJECT.runs beside its project file. */
  static File runsDirectory(DbObject project) {
    return new File(project.getString("directory"), project.getString("name") + ".runs");
  }

  /** The project that the run belongs to. */
  static DbObject projectOf(DbObject run) {
    return DbObject.of(run.getLong("project"));
  }

  /** The run of the project with the name, or null. */
  public static DbObject find(DbObject project, String name) {
    return manager(project).find("runs", name);
  }

  /** The runs of the project, in their order. */
  public static List<DbObject> runs(DbObject project) {
    return manager(project).objects("runs");
  }

  //======================================================================
  // States
  //======================================================================
  /** The states that a run goes through. */
  enum State {
    NOT_STARTED("Not started"), QUEUED("Queued"), RUNNING("Running"), COMPLETE("Complete"), FAILED("Failed");

    final String caption;

    State(String caption) {
      this.caption = caption;
    }
  }

  /** Sets the state of the run and the flags that the program reads of it. */
  private static void setState(DbObject run, State state, double percent, String status) {
    boolean launched = state != State.NOT_STARTED;
    run.set("state", state.caption);
    run.set("percentComplete", percent);
    run.set("statusText", status);
    run.set("notStarted", state == State.NOT_STARTED);
    run.set("queued", state == State.QUEUED);
    run.set("pending", state == State.QUEUED);
    run.set("running", state == State.RUNNING);
    run.set("inProgress", state == State.QUEUED || state == State.RUNNING);
    run.set("active", state == State.QUEUED || state == State.RUNNING);
    run.set("launched", state == State.QUEUED || state == State.RUNNING);
    run.set("wasLaunched", launched);
    run.set("done", state == State.COMPLETE);
    run.set("completed", state == State.COMPLETE);
    run.set("failed", state == State.FAILED);
    run.set("hasFailed", state == State.FAILED);
    run.set("hasErrors", state == State.FAILED);
    TaskStatus task = run.getAs("status", TaskStatus.class);
    if (task == null) {
      task = new TaskStatus(run.getString("name"));
      run.set("status", task);
    }
    task.setMessage(status);
    task.setState(state == State.RUNNING || state == State.QUEUED ? TaskStatus.RUNNING
        : state == State.COMPLETE ? TaskStatus.DONE : state == State.FAILED ? TaskStatus.FAILED : TaskStatus.NONE);
  }

  /** Whether the run is queued or running. */
  public static boolean isBusy(DbObject run) {
    return run.getBoolean("inProgress");
  }

  //======================================================================
  // Launching, waiting and resetting
  //======================================================================
  /**
   * Launches the run up to the step (null for the run's last default step: route_design for an
   * implementation run). An implementation run whose synthesis run is not done launches that first.
   * Null when it was launched, else why it was not.
   */
  public static synchronized String launch(DbObject run, String toStep) {
    if (isBusy(run)) {
      return "Run '" + run.getString("name") + "' is already running.";
    }
    List<String> steps = stepsOf(run);
    String last = (toStep == null || toStep.isEmpty())
        ? (run.getBoolean("synthesis") ? steps.get(steps.size() - 1) : LAST_IMPLEMENTATION_STEP) : toStep;
    if (!steps.contains(last)) {
      return "'" + toStep + "' is not a step of run '" + run.getString("name") + "'.";
    }
    DbObject parent = DbObject.isObject(run.getLong("parent")) ? DbObject.of(run.getLong("parent")) : null;
    if (parent != null && !parent.getBoolean("done") && !isBusy(parent)) {
      launch(parent, null);
    }
    // A run that ran to an earlier step goes on from there; one that finished starts over.
    int first = 0;
    if (run.getBoolean("done") && run.has("lastStep")) {
      first = steps.indexOf(run.getString("lastStep")) + 1;
      if (first > steps.indexOf(last)) {
        first = 0;
      }
    }
    if (first == 0) {
      deleteResults(run);
    }
    for (String step : steps.subList(first, steps.size())) {
      setStepDone(run, step, false);
    }
    run.set("launchStep", last);
    run.set("hasBitstreamStep", last.equals("write_bitstream"));
    setState(run, State.QUEUED, 0, "Queued...");
    fire(run, RUN_LAUNCH);
    final int from = first;
    Thread thread = new Thread(() -> execute(run, parent, steps.subList(from, steps.indexOf(last) + 1)),
        "Run " + run.getString("name"));
    thread.setDaemon(true);
    run.set("thread", thread);
    thread.start();
    return null;
  }

  /**
   * Waits until the run is neither queued nor running, at most timeout milliseconds (0: no limit),
   * as wait_on_run does: while a thread waits so, the events of the runs come from it, as they come
   * from the thread that evaluates the shell's commands (see fire), so a wait on the event thread
   * lets the program hear of the runs as they go on.
   */
  public static void waitOn(DbObject run, long timeout) throws InterruptedException {
    synchronized (PENDING) {
      waiters++;
    }
    try {
      long end = System.currentTimeMillis() + timeout;
      while (isBusy(run) && (timeout <= 0 || System.currentTimeMillis() < end)) {
        sendPending();
        Thread.sleep(50);
      }
    } finally {
      synchronized (PENDING) {
        waiters--;
      }
      sendPending();
    }
  }

  /** Waits until the run is neither queued nor running (a run's thread for the run before it). */
  private static void waitFor(DbObject run) throws InterruptedException {
    while (isBusy(run)) {
      Thread.sleep(50);
    }
  }

  /**
   * Resets the run and its children: their results and logs are deleted and they are not started.
   * A running run is not reset: null when reset, else why not.
   */
  public static synchronized String reset(DbObject run) {
    if (isBusy(run)) {
      return "Run '" + run.getString("name") + "' is running and cannot be reset.";
    }
    for (DbObject child : run.objects("childRuns")) {
      String refused = reset(child);
      if (refused != null) {
        return refused;
      }
    }
    deleteResults(run);
    run.remove("lastStep");
    for (String step : stepsOf(run)) {
      setStepDone(run, step, false);
    }
    setState(run, State.NOT_STARTED, 0, "Not started");
    fire(run, RUN_RESET);
    return null;
  }

  /**
   * Reads back the state of the project's runs from what they wrote in their folders, as an opened
   * project has them: the steps that runme.log says completed, and its last end line, "# Run NAME
   * complete" or "STEP failed" (a log with neither, or none, leaves the run not started); a
   * write_bitstream step counts when its TOP.bit is there.
   */
  public static void readStates(DbObject project) {
    for (DbObject run : runs(project)) {
      List<String> lines;
      try {
        lines = logOf(run).isFile() ? Files.readAllLines(logOf(run).toPath(), StandardCharsets.UTF_8) : List.of();
      } catch (IOException e) {
        continue;
      }
      List<String> steps = stepsOf(run);
      List<String> done = new ArrayList<>();
      String failed = null;
      boolean complete = false;
      for (String line : lines) {
        String step = line.substring(0, Math.max(0, line.indexOf(' ')));
        if (steps.contains(step) && line.equals(step + " completed successfully")) {
          done.add(step);
        } else if (steps.contains(step) && line.equals(step + " failed")) {
          failed = step;
          complete = false;
        } else if (line.equals("# Run " + run.getString("name") + " complete")) {
          failed = null;
          complete = true;
        }
      }
      if (done.contains("write_bitstream") && !bitstreamOf(run).isFile()) {
        done.remove("write_bitstream");
      }
      if (failed == null && (!complete || done.isEmpty())) {
        continue;
      }
      String last = done.isEmpty() ? null : done.get(done.size() - 1);
      for (String step : done) {
        setStepDone(run, step, true);
      }
      if (last != null) {
        run.set("lastStep", last);
        run.set("launchStep", last);
        run.set("hasBitstreamStep", last.equals("write_bitstream"));
      }
      boolean routed = done.contains(LAST_IMPLEMENTATION_STEP);
      run.set("implemented", routed);
      run.set("hasImplementationResults", routed);
      if (done.contains("write_bitstream")) {
        run.set("bitstreamFile", bitstreamOf(run).getName());
        run.set("hasBitstream", true);
        run.set("bitstreamReady", true);
        run.set("generationComplete", true);
      }
      if (failed != null) {
        setState(run, State.FAILED, 100.0 * done.size() / steps.size(), failed + " ERROR");
      } else {
        setState(run, State.COMPLETE, 100, last + " Complete!");
      }
    }
  }

  /** The steps of the run, in their order. */
  public static List<String> stepsOf(DbObject run) {
    return run.getBoolean("synthesis") ? SYNTHESIS_STEPS : IMPLEMENTATION_STEPS;
  }

  /** The run's own folder. */
  public static File directoryOf(DbObject run) {
    return new File(run.getString("directory"));
  }

  /** The log of the run. */
  public static File logOf(DbObject run) {
    return new File(directoryOf(run), "runme.log");
  }

  /** The bitstream that the run's write_bitstream step writes. */
  public static File bitstreamOf(DbObject run) {
    return new File(directoryOf(run), topOf(projectOf(run)) + ".bit");
  }

  private static void deleteResults(DbObject run) {
    File directory = directoryOf(run);
    File[] files = directory.listFiles();
    if (files != null) {
      for (File file : files) {
        if (file.isFile() && !file.delete()) {
          file.deleteOnExit();
        }
      }
    }
    run.set("hasBitstream", false);
    run.set("bitstreamReady", false);
    run.set("generationComplete", false);
    run.set("implemented", false);
    run.set("hasImplementationResults", false);
  }

  //======================================================================
  // Running the steps
  //======================================================================
  /** Runs the steps of the run on its thread, once its parent run (if launched) has finished. */
  private static void execute(DbObject run, DbObject parent, List<String> steps) {
    try {
      if (parent != null) {
        waitFor(parent);
        if (!parent.getBoolean("done")) {
          finish(run, false, "Run '" + parent.getString("name") + "' did not complete.");
          return;
        }
      }
      File directory = directoryOf(run);
      if (!directory.isDirectory() && !directory.mkdirs()) {
        finish(run, false, "Cannot make the run folder " + directory);
        return;
      }
      List<String> all = stepsOf(run);
      List<String> written = new ArrayList<>();
      try (PrintWriter log = new PrintWriter(new FileWriter(logOf(run), StandardCharsets.UTF_8, true), true) {
        @Override
        public void println(String line) {
          super.println(line);
          written.add(line);
        }
      }) {
        log.println("# Run " + run.getString("name") + " started " + new SimpleDateFormat("EEE MMM d HH:mm:ss yyyy").format(new Date()));
        for (String step : steps) {
          int index = all.indexOf(step);
          setState(run, State.RUNNING, 100.0 * index / all.size(), "Running " + step + "...");
          fire(run, RUN_MODIFY);
          log.println("Command: " + step);
          String failure = runStep(run, step, log);
          // Each step pauses for the fixed STEP_TIME (700 ms unless "design.run.step.ms" is set)
          // after its checks, so a run's length here does not depend on the size of the design,
          // unlike real tool steps.
          Thread.sleep(STEP_TIME);
          if (failure != null) {
            log.println("ERROR: [" + step + "] " + failure);
            log.println(step + " failed");
            report(run, step, written);
            finish(run, false, step + " ERROR");
            return;
          }
          log.println(step + " completed successfully");
          report(run, step, written);
          writeReports(run, step);
          run.set("lastStep", step);
          setStepDone(run, step, true);
          fire(run, RUN_STEP_COMPLETED);
        }
        log.println("# Run " + run.getString("name") + " complete");
      }
      finish(run, true, run.getString("lastStep") + " Complete!");
    } catch (IOException e) {
      finish(run, false, e.getMessage());
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      finish(run, false, "Cancelled");
    }
  }

  /**
   * Hands the messages that the step wrote to the run's log (the lines of the log written since,
   * those that begin with INFO:, WARNING:, CRITICAL WARNING: or ERROR:) to the program's messages,
   * after an echo of the step as the command that gave them.
   */
  private static void report(DbObject run, String step, List<String> written) {
    List<String> lines = new ArrayList<>(written);
    written.clear();
    deliver(run, () -> {
      long root = messagemanageri.getRootMsgSrcHandle();
      messagemanageri.MsgSource_report(root, MessageType.TCLCMD_ECHO.getValue(), "", step + "\n");
      for (String line : lines) {
        int kind = tcltasksi.kindOf(line);
        if (kind != MessageType.TCLCMD_OUTPUT.getValue()) {
          messagemanageri.MsgSource_report(root, kind, "", line + "\n");
        }
      }
      MessageManager.getInstance().flush();
    });
  }

  /** Writes the reports of the run's step (its report specs) about the run's design, with their commands. */
  private static void writeReports(DbObject run, String step) {
    List<String> commands = new ArrayList<>();
    for (DbObject spec : DbObject.of(run.getLong(DbObject.key("step", step))).objects("reportSpecs")) {
      commands.add(spec.getString("command") + " -file {" + spec.getString("reportPath") + "}");
    }
    DbObject project = projectOf(run);
    if (!commands.isEmpty()) {
      deliver(run, () -> {
        Object design = Designs.build(project, run.getBoolean("synthesis") ? Designs.Kind.NETLIST : Designs.Kind.IMPLEMENTED,
            run.getString("name"), run);
        if (design instanceof DbObject) {
          DesignCommands.evalAbout((DbObject) design, constraintsOf(project), commands);
        }
      });
    }
  }

  /** Does what the step checks and writes; null when it went through, else why it failed. */
  private static String runStep(DbObject run, String step, PrintWriter log) throws IOException {
    DbObject project = projectOf(run);
    String top = topOf(project);
    switch (step) {
      case "synth_design": {
        if (top.isEmpty()) {
          return "No top module is set for the design sources.";
        }
        DesignReader reader = DesignReader.read(sourcesOf(project));
        if (reader.module(top) == null) {
          return "Module '" + top + "' not found in the sources.";
        }
        for (String line : reader.report(top)) {
          log.println("INFO: [Synth] " + line);
        }
        return null;
      }
      case "opt_design":
        // This step only logs a line and always succeeds; no optimization is done on the netlist.
        log.println("INFO: [Opt] Netlist of " + top + " read from the synthesis run.");
        return null;
      case "place_design": {
        List<String[]> placed = DesignReader.packagePins(constraintsOf(project));
        for (String[] port : placed) {
          log.println("INFO: [Place] Port " + port[0] + " fixed at package pin " + port[1] + ".");
        }
        Object design = Designs.build(project, Designs.Kind.NETLIST, run.getString("name"), run);
        // the synthesized netlist's cells placed as ECO's place_design places them (the implemented design opens so)
        for (String line : (design instanceof DbObject) ? EcoCommands.place((DbObject) design, false) : new ArrayList<String>()) {
          log.println(line);
        }
        return null;
      }
      case "route_design":
        run.set("implemented", true);
        run.set("hasImplementationResults", true);
        log.println("INFO: [Route] Design " + top + " routed.");
        return null;
      case "write_bitstream": {
        File bitstream = bitstreamOf(run);
        writeBitstream(bitstream, project, top);
        ui.data.chipscope.DebugProbesFile.write(constraintsOf(project), new File(directoryOf(run), top + ".ltx"));
        run.set("bitstreamFile", bitstream.getName());
        run.set("hasBitstream", true);
        run.set("bitstreamReady", true);
        run.set("generationComplete", true);
        log.println("INFO: [Bitstream] Wrote " + bitstream.getPath());
        return null;
      }
      default:
        return "Unknown step " + step;
    }
  }

  /**
   * Writes a bitstream file for the design: a header naming the design, the part and the date,
   * then the placed ports, as the configuration of the device that the file carries.
   */
  public static void writeBitstream(File file, DbObject project, String top) throws IOException {
    // The file holds readable text lines (design, part, date and the PACKAGE_PIN assignments), not
    // the binary device configuration that a real write_bitstream produces.
    List<String> lines = new ArrayList<>();
    lines.add("design=" + top);
    lines.add("part=" + partNameOf(project));
    lines.add("date=" + new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date()));
    for (String[] port : DesignReader.packagePins(constraintsOf(project))) {
      lines.add("PACKAGE_PIN " + port[1] + " " + port[0]);
    }
    File parent = file.getAbsoluteFile().getParentFile();
    if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
      throw new IOException("Cannot make the folder " + parent);
    }
    Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
  }

  /** Ends the run: it is complete or failed, and the program hears so. */
  private static void finish(DbObject run, boolean done, String status) {
    setState(run, done ? State.COMPLETE : State.FAILED, done ? 100 : run.getDouble("percentComplete"), status);
    fire(run, RUN_MODIFY);
    notifyListeners(run, done);
  }

  //======================================================================
  // The sources of the project
  //======================================================================
  /** The top module of the project's design sources; "" when none is set. */
  public static String topOf(DbObject project) {
    FileMgr files = new FileMgr(project.memberHandle("fileMgr"));
    ConstraintSet sources = files.getDesignFileset();
    return (sources == null) ? "" : sources.getTopModuleName();
  }

  /** The design source files of the project. */
  public static List<File> sourcesOf(DbObject project) {
    FileMgr files = new FileMgr(project.memberHandle("fileMgr"));
    return filesOf(files.getDesignFileset());
  }

  /** The constraint files of the project's active constraint set. */
  public static List<File> constraintsOf(DbObject project) {
    FileMgr files = new FileMgr(project.memberHandle("fileMgr"));
    return filesOf(files.getActiveConstraintSet());
  }

  private static List<File> filesOf(ConstraintSet set) {
    List<File> files = new ArrayList<>();
    if (set != null) {
      for (BlockDesign entry : set.getBlockDesigns()) {
        if (entry.getFile() != null) {
          files.add(entry.getFile());
        }
      }
    }
    return files;
  }

  /** The name of the project's part; "" when it has none. */
  public static String partNameOf(DbObject project) {
    long part = project.getLong("part");
    return DbObject.isObject(part) ? DbObject.of(part).getString("name") : "";
  }

  //======================================================================
  // Telling the program
  //======================================================================
  /**
   * The run event of the type about the run, sent to the program for the run's project; an event of
   * a run's thread waits for the thread that waits on a run, when one does (see waitOn).
   */
  private static void fire(DbObject run, int type) {
    deliver(run, () -> send(run, type));
  }

  /**
   * Runs what the run hands the program (an event, its messages, its reports) where its events go:
   * on the thread that waits on a run, when one does, else on the event thread, in their order;
   * at once when the run's thread does not hand it.
   */
  private static void deliver(DbObject run, Runnable delivery) {
    synchronized (PENDING) {
      if (waiters > 0 && run.get("thread") == Thread.currentThread()) {
        PENDING.add(delivery);
        return;
      }
    }
    if (run.get("thread") == Thread.currentThread()) {
      // a run's thread does not wait for the event thread, which may just begin to wait on the run
      SwingUtilities.invokeLater(delivery);
      return;
    }
    delivery.run();
  }

  private static void send(DbObject run, int type) {
    DbObject project = projectOf(run);
    JavaSide.fire(type, (project == null) ? 0 : project.handle(), true, run.handle());
  }

  /** Runs the deliveries that wait for the waiting thread, in their order. */
  private static void sendPending() {
    List<Runnable> deliveries;
    synchronized (PENDING) {
      deliveries = new ArrayList<>(PENDING);
      PENDING.clear();
    }
    for (Runnable delivery : deliveries) {
      delivery.run();
    }
  }

  /**
   * Tells the listeners of the run manager for the run's project that the run ended (157, or 156
   * when it failed, with the list of the run), and the listeners of the run itself its exit value.
   */
  private static void notifyListeners(DbObject run, boolean done) {
    Run wrapper = new Run(run.handle());
    DbObject manager = DbObject.at(RunManager.getInstance().getHandle(), "RunManager");
    List<Object> listeners = new ArrayList<>();
    for (String name : manager.listNames()) {
      if (name.startsWith("listeners(") || name.equals("listeners")) {
        listeners.addAll(manager.list(name));
      }
    }
    List<Object> runListeners = new ArrayList<>(manager.list(DbObject.key("runListeners", wrapper)));
    ArrayList<Run> runs = new ArrayList<>();
    runs.add(wrapper);
    SwingUtilities.invokeLater(() -> {
      for (Object listener : listeners) {
        if (listener instanceof ClusterEventListener) {
          ((ClusterEventListener) listener).accepts(new FrameworkEvent(done ? RUN_FINISHED : RUN_FAILED, wrapper, runs));
        }
      }
      for (Object listener : runListeners) {
        if (listener instanceof RunListener) {
          ((RunListener) listener).runFinished(done ? 0 : 1);
        }
      }
    });
  }
}
