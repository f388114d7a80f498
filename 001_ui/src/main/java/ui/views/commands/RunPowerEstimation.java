/*
 * Command that runs power estimation as a background task and holds every input that task reads.
 * Callers set the model, items, listener, and report and activity file options and flags through
 * setters. run then builds a PowerEstimationTask on this object and starts it with a TaskRunner.
 */
package ui.views.commands;

import java.util.ArrayList;

import ui.boards.widgets.TaskRunner;
import ui.data.power.PowerItem;
import ui.data.power.PowerReader;
import ui.frmwork.TaskListener;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

public class RunPowerEstimation
  extends ViewAction
{
  /**
   * Fields are package-visible so PowerEstimationTask reads them directly; a null string or a
   * false flag leaves that option out.
   */
  PowerReader powerModel = null;
  ArrayList<PowerItem> powerItems = null;
  TaskListener listener = null;
  String result = null;
  String reportPrefix = null;
  String reportFile = null;
  String reportDir = null;
  boolean verbose = false;
  String saveFile = null;
  String loadFile = null;
  boolean resetActivity = false;
  boolean append = false;

  /**
   * The shorter constructors pass null for anything not given, so without items only the power run
   * happens.
   */
  public RunPowerEstimation(ProjectView view, PowerReader energyModel, ArrayList<PowerItem> items, TaskListener listener)
  {
    super(view);
    setPowerModel(energyModel);
    setPowerItems(items);
    setListener(listener);
  }

  public RunPowerEstimation(ProjectView view, PowerReader powerModel, ArrayList<PowerItem> powerItems) {
    this(view, powerModel, powerItems, null);
  }

  public RunPowerEstimation(ProjectView view, TaskListener listener) {
    this(view, null, null, listener);
  }

  public RunPowerEstimation(ProjectView view) {
    this(view, null, null, null);
  }

  public void setPowerModel(PowerReader energyModel)
  {
    this.powerModel = energyModel;
  }

  /**
   * A valid result name switches the task from the plain power report to a named report that uses
   * the save, load and report options.
   */
  public void setResult(String result)
  {
    this.result = result;
  }

  public void setPowerItems(ArrayList<PowerItem> modifiedItems)
  {
    this.powerItems = modifiedItems;
  }

  public void setReportPrefix(String prefix)
  {
    this.reportPrefix = prefix;
  }

  public void setReportFile(String reportFile) {
    this.reportFile = reportFile;
  }

  public void setReportDir(String reportDir) {
    this.reportDir = reportDir;
  }

  public void setLoadFile(String loadFile) {
    this.loadFile = loadFile;
  }

  public void setResetActivity(boolean resetActivity) {
    this.resetActivity = resetActivity;
  }

  public void setSaveFile(String saveFile) {
    this.saveFile = saveFile;
  }

  public void setVerbose(boolean verbose) {
    this.verbose = verbose;
  }

  public void setAppend(boolean append) {
    this.append = append;
  }

  public void setListener(TaskListener listener)
  {
    this.listener = listener;
  }

  @Override
  public boolean isAvailable()
  {
    return hasOpenDesign();
  }

  @Override
  public boolean isEnabled()
  {
    return true;
  }

  @Override
  public void run()
  {
    // The task copies the listener when it is built, so setListener must be called before run to
    // have any effect.
    PowerEstimationTask energyTask = new PowerEstimationTask(this, this.view);

    TaskRunner taskRunner = new TaskRunner(this.view.getFrame(), energyTask);
    taskRunner.startTask();
  }

  @Override
  public String getCommandName()
  {
    return "RunPowerEstimation";
  }

  public boolean hasPowerItems() {
    // False for both a null list and an empty one.
    return (this.powerItems != null) && (this.powerItems.size() > 0);
  }
}
