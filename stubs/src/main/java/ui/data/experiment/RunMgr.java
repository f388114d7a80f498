package ui.data.experiment;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the run mgr objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class RunMgr extends NativeObject {

  public RunMgr(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public RunMgr() {
    this(DbObject.create("RunMgr").handle());
  }

  /** The run manager of the project, which it keeps. */
  public RunMgr(long handle, ui.project.Project2 project) {
    this(handle);
    record().set("project", project);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RunMgr");
  }

  public void cleanup() {
    DbObject.free(getHandle());
  }

  public Run getCurrentRun() {
    return DeviceData.object(record(), "currentRun", Run::new);
  }

  public Run getSecondaryRun() {
    return DeviceData.object(record(), "secondaryRun", Run::new);
  }

  public ArrayList<Run> getOtherRuns() {
    return new ArrayList<>(DeviceData.objects(record(), "otherRuns", Run::new));
  }

  public boolean hasSynthesisRuns() {
    return record().getBoolean("hasSynthesisRuns");
  }

  public List<Run> getRuns() {
    return DeviceData.objects(record(), "runs", Run::new);
  }

  public Iterator<Run> runIterator() {
    return DeviceData.objects(record(), "runIterator", Run::new).iterator();
  }

  public boolean hasPendingRuns() {
    return record().getBoolean("hasPendingRuns");
  }

  public List<String> getRunsInProgress() {
    return record().strings("runsInProgress");
  }

  /**
   * The experiment of the project's runs: one experiment run (an ExperimentRun that has its run) for
   * each run of the manager, made on first use and kept up to date with the runs.
   */
  public Experiment getExperiment(Object object, boolean flag) {
    DbObject experiment = record().member("experiment");
    for (DbObject run : record().objects("runs")) {
      boolean listed = false;
      for (DbObject experimentRun : experiment.objects("runs")) {
        listed |= experimentRun.getLong("run") == run.handle();
      }
      if (!listed) {
        DbObject experimentRun = DbObject.create("ExperimentRun", experiment);
        experimentRun.set("name", run.getString("name"));
        experimentRun.set("hasRun", true);
        experimentRun.set("run", run.handle());
        experimentRun.set("experiment", run.handle());
        experiment.addObject("runs", experimentRun);
      }
    }
    return new Experiment(experiment.handle());
  }

  //======================================================================
  // Runs
  //======================================================================
  /** The runs of the names, in their order; a name of no run is skipped. */
  private ArrayList<Run> runsNamed(List<String> names) {
    ArrayList<Run> runs = new ArrayList<>();
    if (names == null) {
      return runs;
    }
    for (String name : names) {
      for (Run run : getRuns()) {
        if (run.getName().equals(name) && !runs.contains(run)) {
          runs.add(run);
        }
      }
    }
    return runs;
  }

  /**
   * The runs to start before a run: those given, then the runs of the dependencies and of the
   * out-of-context runs named (either list may be null), each once.
   */
  public ArrayList<Run> collectRuns(List<Run> runs, List<String> dependencies, List<String> oocRuns) {
    ArrayList<Run> collected = new ArrayList<>();
    if (runs != null) {
      collected.addAll(runs);
    }
    for (Run run : runsNamed(dependencies)) {
      if (!collected.contains(run)) {
        collected.add(run);
      }
    }
    for (Run run : runsNamed(oocRuns)) {
      if (!collected.contains(run)) {
        collected.add(run);
      }
    }
    return collected;
  }

  /** The out-of-context runs of the project: those of every run, each once. */
  public ArrayList<Run> getOocRuns() {
    ArrayList<Run> runs = new ArrayList<>();
    for (Run run : getRuns()) {
      for (Run ooc : runsNamed(run.getOocRuns())) {
        if (!runs.contains(ooc)) {
          runs.add(ooc);
        }
      }
    }
    return runs;
  }

  /** The synthesis run that is current, else the first synthesis run; null when there is none. */
  public Run getActiveSynthesisRun() {
    Run current = getCurrentRun();
    if (current != null && current.isSynthesis()) {
      return current;
    }
    for (Run run : getRuns()) {
      if (run.isSynthesis()) {
        return run;
      }
    }
    return null;
  }

  /**
   * Whether the settings of the project changed since the run was launched: 1 when they did, 0
   * when they did not.
   */
  public int checkSettings(Object view, Run run) {
    return record().getBoolean("settingsChanged") ? 1 : 0;
  }

  /** The outdated IPs of the runs' sources: the cores whose status is other than up to date. */
  public ArrayList<Object> findOutdatedIps(ArrayList<Run> runs, Object sourceSet, Object constraintSet) {
    return new ArrayList<>(record().list("outdatedIps"));
  }

  //======================================================================
  // Launching
  //======================================================================
  /** Queues the run: it is launched and waits to run. */
  private void queue(Run run, String label) {
    DbObject runRecord = DbObject.at(run.getHandle(), "Run");
    runRecord.set("queued", true);
    runRecord.set("launched", true);
    runRecord.set("launchLabel", label);
    record().list("launches").add(run.getName());
  }

  /** Launches the runs (queued in their order); the label names the launch. */
  public void launch(Object view, Object dialog, List<Run> runs, String label, boolean flag1, String option,
      boolean flag2, boolean flag3, boolean flag4, boolean flag5, boolean flag6, boolean flag7, Object callback) {
    for (Run run : runs) {
      queue(run, label);
    }
  }

  /** Launches the run up to the step given. */
  public void launchRun(Object view, JFrame frame, Run run, String label, boolean flag1, String step,
      boolean flag2, boolean flag3, boolean flag4, Object callback) {
    queue(run, label);
    DbObject.at(run.getHandle(), "Run").set("launchStep", step);
  }

  /** Launches the run again from the step. */
  public void relaunchFromStep(JFrame frame, Run run, ExperimentStep step) {
    queue(run, "Relaunch");
    DbObject.at(run.getHandle(), "Run").set("launchStep", String.valueOf(step));
  }

  /** Whether the user asked to cancel the runs in progress. */
  public boolean isCancelRequested() {
    return record().getBoolean("cancelRequested");
  }

  public void setCancelRequested(boolean requested) {
    record().set("cancelRequested", requested);
  }

  /** The view that runs are launched from (null for none). */
  public void setRunSource(Object source) {
    record().set("runSource", source);
  }

  //======================================================================
  // The project
  //======================================================================
  /** The status of the project's runs, as the state monitor shows it. */
  public ui.project.ProjectStatus getStatus() {
    return new ui.project.ProjectStatus(record().getAs("project", ui.project.Project2.class));
  }

  /** The monitor of the runs' status (the run manager itself; see refresh). */
  public RunMgr getStatusMonitor() {
    return this;
  }

  /** Reads the status of the runs again. */
  public void refresh() {
    record().set("refreshed", System.currentTimeMillis());
  }

  /** The directory of the project. */
  public File getProjectDir() {
    String dir = record().getString("projectDir");
    return new File(dir.isEmpty() ? System.getProperty("user.dir") : dir);
  }

  public boolean hasUnsavedChanges() {
    return record().getBoolean("unsavedChanges");
  }

  /** Whether only software settings changed, so that the hardware runs stay up to date. */
  public boolean hasSoftwareOnlyChanges() {
    return record().getBoolean("softwareOnlyChanges");
  }

  /** Whether the project may hold IP. */
  public boolean isIpFeatureEnabled() {
    return !record().has("ipFeatureEnabled") || record().getBoolean("ipFeatureEnabled");
  }

  /** The number of configurations of a partial reconfiguration project. */
  public int getConfigCount() {
    return record().list("configs").size();
  }

  /** The configurations of a partial reconfiguration project, in the order they were made. */
  public List<ui.data.partition.PartitionConfig> getConfigs() {
    return DeviceData.objects(record(), "configs", ui.data.partition.PartitionConfig::new);
  }

  /** The configuration that is active; null when none is. */
  public Object getActiveConfig() {
    return record().get("activeConfig");
  }

  /** The tree of the reports of the runs, for the reports view. */
  public ReportTreeModel buildModel(Object owner, boolean expand) {
    DbObject model = DbObject.create("ReportTreeModel");
    for (Run run : getRuns()) {
      model.list("runs").add(run.getHandle());
    }
    model.set("expanded", expand);
    return new ReportTreeModel(model.handle());
  }
}
