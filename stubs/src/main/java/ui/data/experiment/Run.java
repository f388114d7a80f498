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
  protected DbObject record() {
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

  public List<String> getProxyRuns(Object object) {
    return record().strings(DbObject.key("proxyRuns", object));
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

  public String getRunConfig() {
    return record().getString("runConfig");
  }

  public String getRunGroup() {
    return record().getString("runGroup");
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

  public RunMessageIterator getMessageIterator() {
    return DeviceData.object(record(), "messageIterator", RunMessageIterator::new);
  }

  public boolean isSynthesis() {
    return record().getBoolean("synthesis");
  }

  public boolean isImplementation() {
    return record().getBoolean("implementation");
  }

  public Object getStrategy() {
    return record().getAs("strategy", Object.class);
  }

  public TaskStatus getStatus() {
    return record().getAs("status", TaskStatus.class);
  }

  public boolean isAtFirstStep() {
    return record().getBoolean("atFirstStep");
  }

  public Collection<Run> getChildRuns(Object object) {
    return DeviceData.objects(record(), DbObject.key("childRuns", object), Run::new);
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

  public Object getPropertyValue(Object object) {
    return record().getAs(DbObject.key("propertyValue", object), Object.class);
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

  public RunInfo getRunInfo() {
    return DeviceData.object(record(), "runInfo", RunInfo::new);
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

  public String getDesignInfo() {
    return record().getString("designInfo");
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

  public List<String> getSettings() {
    return record().strings("settings");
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

  public String getConfig() {
    return record().getString("config");
  }

  public String getState() {
    return record().getString("state");
  }

  public String getExperimentPart() {
    return record().getString("experimentPart");
  }

  public List<Constraint> getConstraints() {
    return DeviceData.items(record(), "constraints", Constraint.class);
  }

  public boolean isIncremental() {
    return record().getBoolean("incremental");
  }

  public Object getStat(Object object) {
    return record().getAs(DbObject.key("stat", object), Object.class);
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

  public Task getTask() {
    return record().getAs("task", Task.class);
  }

  public AutomationRule getAutomationRule(ExperimentTask experimentTask) {
    return record().getAs(DbObject.key("automationRule", experimentTask), AutomationRule.class);
  }

  public String getSettingsModel() {
    return record().getString("settingsModel");
  }

  public boolean isImplementationRun() {
    return record().getBoolean("implementationRun");
  }

  public String getBitstreamInfo() {
    return record().getString("bitstreamInfo");
  }

  public boolean isBitstreamReady() {
    return record().getBoolean("bitstreamReady");
  }

  public List<String> getOtherRuns(Object object) {
    return record().strings(DbObject.key("otherRuns", object));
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

  public Object getNetIterator() {
    return record().getAs("netIterator", Object.class);
  }

  public String getRunName() {
    return record().getString("runName");
  }

  public boolean isUniqueReportName(String name) {
    return record().getBoolean(DbObject.key("uniqueReportName", name));
  }

  public Object getStepIterator() {
    return record().getAs("stepIterator", Object.class);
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

  public Object getRunConfiguration() {
    return record().getAs("runConfiguration", Object.class);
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

  public String getParentRun() {
    return record().getString("parentRun");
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

  public String getStepState() {
    return record().getString("stepState");
  }

  public String getNextStepName() {
    return record().getString("nextStepName");
  }

  public ArrayList<String> getLaunchSteps() {
    return new ArrayList<>(DeviceData.items(record(), "launchSteps", String.class));
  }

  public String getTopModule(Object object) {
    return record().getString(DbObject.key("topModule", object));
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
}
