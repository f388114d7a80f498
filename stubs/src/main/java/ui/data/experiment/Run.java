package ui.data.experiment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ui.data.common.AutomationRule;
import ui.data.common.NativeObject;
import ui.data.common.TaskStatus;
import ui.data.containers.DbObject;
import ui.data.design.ConstraintSet;
import ui.data.design.FileSet;
import ui.data.design.SourceSet;
import ui.data.device.Device;
import ui.data.device.DeviceData;
import ui.data.device.part.Part;
import ui.data.prefs.DataObject;
import ui.data.timing.clockconstr.Constraint;
import ui.frmwork.Task;

/**
 * Stand-in for the native design database: the run objects of the database. It keeps in Java what
 * the program gives it and answers from that; a native object is a DbObject behind a handle of
 * NativeObjectTable.
 */
public class Run extends NativeObject implements DataObject {

  public Run(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public Run() {
    this(DbObject.create("Run").handle());
  }

  /** The database object that this wrapper stands for. */
  DbObject record() {
    return DbObject.at(getHandle(), "Run");
  }

  public boolean isNewStyle() {
    return record().getBoolean("newStyle");
  }

  public boolean isQueued() {
    return record().getBoolean("queued");
  }

  public boolean isRunning() {
    return record().getBoolean("running");
  }

  public boolean hasFailed() {
    return record().getBoolean("hasFailed");
  }

  public boolean isStale() {
    return record().getBoolean("stale");
  }

  public boolean isDone() {
    return record().getBoolean("done");
  }

  public boolean hasIssues() {
    return record().getBoolean("hasIssues");
  }

  public boolean isBroken() {
    return record().getBoolean("broken");
  }

  public String getName() {
    return record().getString("name");
  }

  /** The runs that stand in for this one in the project (its list "proxyRuns"), in their order. */
  public ArrayList<Run> getProxyRuns(Object project) {
    return new ArrayList<>(DeviceData.objects(record(), "proxyRuns", Run::new));
  }

  public boolean canBeCurrent() {
    return record().getBoolean("canBeCurrent");
  }

  public boolean canBeSecondary() {
    return record().getBoolean("canBeSecondary");
  }

  public Part getPart() {
    return DeviceData.object(record(), "part", Part::new);
  }

  /** The configuration of the run; null when it has none. */
  public RunConfig getRunConfig() {
    long handle = record().getLong("runConfig");
    return (handle != 0) ? new RunConfig(handle, this) : null;
  }

  /** The group of runs the run belongs to; null when it belongs to none. */
  public RunGroup getRunGroup() {
    return DeviceData.object(record(), "runGroup", RunGroup::new);
  }

  public boolean hasQorLog() {
    return record().getBoolean("hasQorLog");
  }

  public Run getParent() {
    return DeviceData.object(record(), "parent", Run::new);
  }

  public boolean isLaunched() {
    return record().getBoolean("launched");
  }

  public boolean hasBitstreamStep() {
    return record().getBoolean("hasBitstreamStep");
  }

  /** A new iterator over the message sources of the run's steps (its list "messages"). */
  public RunMessageIterator getMessageIterator() {
    return new RunMessageIterator(record().createIterator("messages"));
  }

  public boolean isSynthesis() {
    return record().getBoolean("synthesis");
  }

  public boolean isImplementation() {
    return record().getBoolean("implementation");
  }

  /** The strategy that the run's steps take their options from; null when none was given. */
  public Strategy getStrategy() {
    return DeviceData.object(record(), "strategy", Strategy::new);
  }

  public TaskStatus getStatus() {
    return record().getAs("status", TaskStatus.class);
  }

  public boolean isAtFirstStep() {
    return record().getBoolean("atFirstStep");
  }

  /** The runs that go on from this one in the project (its list "childRuns"). */
  public Collection<Run> getChildRuns(Object object) {
    return DeviceData.objects(record(), "childRuns", Run::new);
  }

  public boolean isNotStarted() {
    return record().getBoolean("notStarted");
  }

  public boolean isFailed() {
    return record().getBoolean("failed");
  }

  public boolean hasErrors() {
    return record().getBoolean("hasErrors");
  }

  public boolean isPending() {
    return record().getBoolean("pending");
  }

  public ReportStrategy getReportStrategy() {
    return DeviceData.object(record(), "reportStrategy", ReportStrategy::new);
  }

  public String getSynthesisCheckpoint() {
    return record().getString("synthesisCheckpoint");
  }

  public String getCheckpointPath() {
    return record().getString("checkpointPath");
  }

  public boolean hasImplCheckpoint() {
    return record().getBoolean("hasImplCheckpoint");
  }

  public boolean hasRouteData() {
    return record().getBoolean("hasRouteData");
  }

  public String getRouteStatusKey() {
    return record().getString("routeStatusKey");
  }

  public boolean hasFailedNetsData() {
    return record().getBoolean("hasFailedNetsData");
  }

  public String getFailedNetsKey() {
    return record().getString("failedNetsKey");
  }

  /** The value of the statistic for the run (see getStat). */
  public RunPropertyValue getPropertyValue(ExperimentStat stat) {
    return getStat(stat);
  }

  public boolean hasStats() {
    return record().getBoolean("hasStats");
  }

  public String getReportName() {
    return record().getString("reportName");
  }

  public boolean hasResults() {
    return record().getBoolean("hasResults");
  }

  public boolean isOutOfDate() {
    return record().getBoolean("outOfDate");
  }

  public boolean isTimingAvailable() {
    return record().getBoolean("timingAvailable");
  }

  public boolean hasDesignName() {
    return record().getBoolean("hasDesignName");
  }

  public String getDesignName() {
    return record().getString("designName");
  }

  public boolean hasStep() {
    return record().getBoolean("hasStep");
  }

  public ExperimentStep getStep() {
    return DeviceData.object(record(), "step", ExperimentStep::new);
  }

  public String getPowerFile() {
    return record().getString("powerFile");
  }

  public boolean hasPowerFile() {
    return record().getBoolean("hasPowerFile");
  }

  public boolean hasDeviceName() {
    return record().getBoolean("hasDeviceName");
  }

  public String getDeviceName() {
    return record().getString("deviceName");
  }

  public boolean hasImplementation() {
    return record().getBoolean("hasImplementation");
  }

  public ExperimentStep getImplementationStep() {
    return DeviceData.object(record(), "implementationStep", ExperimentStep::new);
  }

  public boolean isActive() {
    return record().getBoolean("active");
  }

  public boolean isSpawned() {
    return record().getBoolean("spawned");
  }

  public boolean isVisible() {
    return record().getBoolean("visible");
  }

  public boolean isInProgress() {
    return record().getBoolean("inProgress");
  }

  public List<String> getDependencies() {
    return record().strings("dependencies");
  }

  public List<String> getOocRuns() {
    return record().strings("oocRuns");
  }

  public String getDirectory() {
    return record().getString("directory");
  }

  /** What the run was made from (made on first use); it knows its run. */
  public RunInfo getRunInfo() {
    long handle = record().memberHandle("runInfo");
    DbObject.of(handle).set("run", getHandle());
    return new RunInfo(handle);
  }

  public boolean hasChildren() {
    return record().getBoolean("hasChildren");
  }

  public SourceSet getSourceSet() {
    return record().getAs("sourceSet", SourceSet.class);
  }

  public ConstraintSet getConstraintSet() {
    return record().getAs("constraintSet", ConstraintSet.class);
  }

  public boolean isDeviceImageRun() {
    return record().getBoolean("deviceImageRun");
  }

  public boolean needsRerun() {
    return record().getBoolean("needsRerun");
  }

  public boolean hasImplementationResults() {
    return record().getBoolean("hasImplementationResults");
  }

  public boolean wasLaunched() {
    return record().getBoolean("wasLaunched");
  }

  public boolean isImplementationStale() {
    return record().getBoolean("implementationStale");
  }

  public String getLaunchConfig() {
    return record().getString("launchConfig");
  }

  public boolean isGenerationComplete() {
    return record().getBoolean("generationComplete");
  }

  public boolean isLaunchable() {
    return record().getBoolean("launchable");
  }

  public boolean isBitgen() {
    return record().getBoolean("bitgen");
  }

  public ExperimentStep getStep(ExperimentTask experimentTask) {
    return DeviceData.object(record(), DbObject.key("step", experimentTask), ExperimentStep::new);
  }

  /** The run and constraint sets that the run's design is opened with; null when it has none. */
  public ParentRunInfo getDesignInfo() {
    return DeviceData.object(record(), "designInfo", ParentRunInfo::new);
  }

  public boolean isDefaultRun() {
    return record().getBoolean("defaultRun");
  }

  public String getDescription() {
    return record().getString("description");
  }

  public boolean isSimulation() {
    return record().getBoolean("simulation");
  }

  public boolean isRtlSimulation() {
    return record().getBoolean("rtlSimulation");
  }

  /** The settings of the run: its configuration (see getRunConfig), made on first use. */
  public RunConfig getSettings() {
    return new RunConfig(record().memberHandle("runConfig"), this);
  }

  public boolean isImplemented() {
    return record().getBoolean("implemented");
  }

  public boolean hasBitstream() {
    return record().getBoolean("hasBitstream");
  }

  public boolean isSynthetic() {
    return record().getBoolean("synthetic");
  }

  public boolean isCompleted() {
    return record().getBoolean("completed");
  }

  public boolean isComplete() {
    return isCompleted();
  }

  /** Whether the run has written the hardware description (sysdef) file. */
  public boolean hasSysdefFile() {
    return record().getBoolean("hasSysdefFile");
  }

  /** The configuration of the run (see getRunConfig), one made for it when it has none. */
  public RunConfig getConfig() {
    return new RunConfig(record().memberHandle("runConfig"), this);
  }

  /** The state of the run (its "state", "percentComplete" and "statusText"). */
  public RunState getState() {
    return new RunState(record().getString("state"), record().getDouble("percentComplete"), record().getString("statusText"));
  }

  /** The part the run is for: its own ("experimentPart"), else the project's part of the run. */
  public Part getExperimentPart() {
    Part part = DeviceData.object(record(), "experimentPart", Part::new);
    return (part != null) ? part : getPart();
  }

  /** The constraint set of the run, by name (the Design Runs table's Constraints column). */
  public String getConstraints() {
    return getConstraintSetName();
  }

  public boolean isIncremental() {
    return record().getBoolean("incremental");
  }

  /** The value of the statistic for the run (its "stat" of the statistic's name). */
  public RunPropertyValue getStat(ExperimentStat stat) {
    return new RunPropertyValue(record().memberHandle(DbObject.key("stat", stat.getName())));
  }

  public String getCheckpoint() {
    return record().getString("checkpoint");
  }

  public boolean isAutoSelected() {
    return record().getBoolean("autoSelected");
  }

  public String getRunDirectory() {
    return record().getString("runDirectory");
  }

  public boolean isIncrementalSynthesis() {
    return record().getBoolean("incrementalSynthesis");
  }

  public boolean isIncrementalImplementation() {
    return record().getBoolean("incrementalImplementation");
  }

  public boolean isModifiable() {
    return record().getBoolean("modifiable");
  }

  public boolean isLocked() {
    return record().getBoolean("locked");
  }

  public String getConstraintSetName() {
    return record().getString("constraintSetName");
  }

  public boolean canRename() {
    return record().getBoolean("canRename");
  }

  public Flow getFlow() {
    return DeviceData.object(record(), "flow", Flow::new);
  }

  public boolean hasTaskFilter() {
    return record().getBoolean("hasTaskFilter");
  }

  public Experiment getExperiment() {
    return DeviceData.object(record(), "experiment", Experiment::new);
  }

  /** The tasks of the run: the default one, and the one of bitstream devices. */
  public RunTasks getTask() {
    return new RunTasks(record());
  }

  public AutomationRule getAutomationRule(ExperimentTask experimentTask) {
    return record().getAs(DbObject.key("automationRule", experimentTask), AutomationRule.class);
  }

  /** The settings of the run's tasks (see RunSettingsModel). */
  public RunSettingsModel getSettingsModel() {
    return new RunSettingsModel(record());
  }

  public boolean isImplementationRun() {
    return record().getBoolean("implementationRun");
  }

  /** The bitstream that the run writes. */
  public BitstreamInfo getBitstreamInfo() {
    return new BitstreamInfo(this);
  }

  public boolean isBitstreamReady() {
    return record().getBoolean("bitstreamReady");
  }

  /** The other runs of the project (the runs of its run manager but this one), in their order. */
  public List<Run> getOtherRuns(Object project) {
    List<Run> others = new ArrayList<>();
    RunMgr runs = (project instanceof ui.project.Project2) ? ((ui.project.Project2) project).getRunManager() : null;
    for (Run run : (runs != null) ? runs.getRuns() : new ArrayList<Run>()) {
      if (!run.equals(this)) {
        others.add(run);
      }
    }
    return others;
  }

  public Device getDevice() {
    return DeviceData.object(record(), "device", Device::new);
  }

  public FileSet getFileSet() {
    return record().getAs("fileSet", FileSet.class);
  }

  public AutomationRule getRule(Object object) {
    return record().getAs(DbObject.key("rule", object), AutomationRule.class);
  }

  /** The steps of the run, in their order (as getStepIterator). */
  public NetIterator getNetIterator() {
    return getStepIterator();
  }

  public String getRunName() {
    return record().getString("runName");
  }

  public boolean isUniqueReportName(String name) {
    return record().getBoolean(DbObject.key("uniqueReportName", name));
  }

  /** The steps of the run, in their order. */
  public NetIterator getStepIterator() {
    return new NetIterator(DbObject.iteratorOver(record().list("steps")), this);
  }

  public boolean isReportStep(ExperimentStep experimentStep) {
    return record().getBoolean(DbObject.key("reportStep", experimentStep));
  }

  public String getLogFile() {
    return record().getString("logFile");
  }

  public boolean isArchived() {
    return record().getBoolean("archived");
  }

  public boolean isSynthesisRun() {
    return record().getBoolean("synthesisRun");
  }

  /** The configuration of the run (see getSettings). */
  public RunConfig getRunConfiguration() {
    return getSettings();
  }

  public boolean isPlanningRun() {
    return record().getBoolean("planningRun");
  }

  public boolean canSaveStrategy() {
    return record().getBoolean("canSaveStrategy");
  }

  public boolean supportsStrategies() {
    return record().getBoolean("supportsStrategies");
  }

  public String getStrategyName() {
    return record().getString("strategyName");
  }

  public String getIncrementalCheckpoint() {
    return record().getString("incrementalCheckpoint");
  }

  public String getOptionsStrategyName() {
    return record().getString("optionsStrategyName");
  }

  public void setIncrementalInfoIncluded(boolean flag) {
    record().set("incrementalInfoIncluded", flag);
  }

  /** The run that this one continues from (see getParent); null for none. */
  public Run getParentRun() {
    return getParent();
  }

  public boolean isIncrementalInfoIncluded() {
    return record().getBoolean("incrementalInfoIncluded");
  }

  public Flow getBitstreamFlow() {
    return DeviceData.object(record(), "bitstreamFlow", Flow::new);
  }

  public boolean canGenerateBitstream() {
    return record().getBoolean("canGenerateBitstream");
  }

  public boolean canResetToPreviousStep() {
    return record().getBoolean("canResetToPreviousStep");
  }

  public boolean canLaunchNextStep(Object object) {
    return record().getBoolean(DbObject.key("canLaunchNextStep", object));
  }

  public boolean hasModifiedConstraints(Object object) {
    return record().getBoolean(DbObject.key("hasModifiedConstraints", object));
  }

  public ExperimentStep getCurrentStep() {
    return DeviceData.object(record(), "currentStep", ExperimentStep::new);
  }

  /** Where the run is in its steps. */
  public StepState getStepState() {
    return new StepState(this);
  }

  public String getNextStepName() {
    return record().getString("nextStepName");
  }

  public ArrayList<String> getLaunchSteps() {
    return new ArrayList<>(DeviceData.items(record(), "launchSteps", String.class));
  }

  /** The top module of the run: the top of its project's design sources (see Runs.topOf). */
  public String getTopModule(Object object) {
    return DbObject.isObject(record().getLong("project")) ? Runs.topOf(DbObject.of(record().getLong("project"))) : "";
  }

  public boolean isReady() {
    return record().getBoolean("ready");
  }

  public boolean isBitPending() {
    return record().getBoolean("bitPending");
  }

  public List<String> getRunningDependents(RunMgr runMgr) {
    return record().strings(DbObject.key("runningDependents", runMgr));
  }

  @Override
  public String toString() {
    return getName();
  }

  //======================================================================
  // Runs to cancel, steps and design
  //======================================================================
  /** The runs of the names among the manager's runs. */
  private java.util.ArrayList<Run> runsNamed(RunMgr manager, List<String> names) {
    java.util.ArrayList<Run> runs = new java.util.ArrayList<>();
    for (String name : names) {
      for (Run run : manager.getRuns()) {
        if (run.getName().equals(name) && !runs.contains(run)) {
          runs.add(run);
        }
      }
    }
    return runs;
  }

  /**
   * The runs to cancel with this one: the run, and the runs it depends on (its dependencies and
   * out-of-context runs) that are queued or running.
   */
  public java.util.ArrayList<Run> collectRunsToCancel(RunMgr manager) {
    java.util.ArrayList<Run> runs = new java.util.ArrayList<>();
    runs.add(this);
    java.util.ArrayList<String> names = new java.util.ArrayList<>(getDependencies());
    names.addAll(getOocRuns());
    for (Run run : runsNamed(manager, names)) {
      if ((run.isRunning() || run.isQueued()) && !runs.contains(run)) {
        runs.add(run);
      }
    }
    return runs;
  }

  /** The run this one waits for that is running or queued; null when there is none. */
  public Run findActiveRun(RunMgr manager) {
    java.util.ArrayList<String> names = new java.util.ArrayList<>(getDependencies());
    names.addAll(getOocRuns());
    for (Run run : runsNamed(manager, names)) {
      if (run.isRunning() || run.isQueued()) {
        return run;
      }
    }
    return null;
  }

  /** The steps of the run, in their order. */
  public List<ExperimentStep> getSteps() {
    return DeviceData.objects(record(), "steps", ExperimentStep::new);
  }

  /** The design of the run once it is opened; null before. */
  public ui.data.Design getDesign() {
    return record().getAs("design", ui.data.Design.class);
  }

  /** The design of the run in the project (see getDesign). */
  public ui.data.Design getDesign(Object project) {
    return getDesign();
  }
}
