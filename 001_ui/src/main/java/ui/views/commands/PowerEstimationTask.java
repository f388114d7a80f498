/*
 * Background task that applies pending power settings from its RunPowerEstimation owner, then runs
 * power estimation, or analysis once the project is implemented. Every input is read from the
 * owner's fields when execute runs: items, model, result name, and report and activity file
 * options. Items are applied one at a time with a progress update after each, and a cancelled
 * state stops the task before the power run. With a result name set, activity files are saved and
 * loaded and a named report is produced; otherwise the plain power report runs.
 */
package ui.views.commands;

import ui.ProgressTracker;
import ui.data.prefs.DesignData;
import ui.data.common.TaskStatus;
import ui.data.power.PowerItem;
import ui.data.power.PowerMetric;
import ui.data.power.ResetState;
import ui.script.ScriptCommands;
import ui.utils.StringUtils2;
import ui.views.ProjectView;
import ui.frmwork.BackgroundTask;

class PowerEstimationTask
  extends BackgroundTask
{
  final RunPowerEstimation owner;

  PowerEstimationTask(RunPowerEstimation staticModel, ProjectView view)
  {
    super(view);
    this.owner = staticModel;
    // The listener reference is passed on here, so a later setListener on the owner does not reach
    // this task.
    setTaskListener(this.owner.listener);
  }

  @Override
  public boolean isCancellable()
  {
    return false;
  }

  @Override
  public String getInitialMessage()
  {
    // With items present the message reads, for example, "Updating power estimation settings...";
    // without items it reads "Running Power Estimation...".
    String type = (this.owner.view.getProject().isImplemented()) ? "Analysis" : "Estimation";
    if (this.owner.hasPowerItems())
      return "Updating power " + type.toLowerCase() + " settings...";
    return "Running Power " + type + "...";
  }

  @Override
  public String getTitle()
  {
    return "Power " + ((this.owner.view.getProject().isImplemented()) ? "Analysis" : "Estimation");
  }

  @Override
  public void execute()
  {
    super.execute();

    TaskStatus progress = ProgressTracker.getCurrentProgress();
    DesignData design = this.owner.view.getProject().getFloorplanView();

    if (this.owner.resetActivity) {
      progress.setMessage("Resetting switching activity");
      ScriptCommands.executeCommand("reset_switching_activity -all");
    }

    // Items are skipped entirely when the model is null, even if the list is not empty.
    if ((this.owner.hasPowerItems()) && (this.owner.powerModel != null))
    {
      boolean logActive = progress.isLogging();
      int count = 1;
      int numUpdates = this.owner.powerItems.size();
      // Logging is turned on only when there is more than one item; the saved logActive flag is
      // written back after each item.
      progress.setLogging(numUpdates > 1);

      for (PowerItem item : this.owner.powerItems)
      {
        // Cancelling returns at once, which skips the remaining items and the power run.
        if (progress.getState() == TaskStatus.CANCELLED)
        {
          return;
        }

        if (item.isSetting())
        {
          int itemId = item.getId();
          progress.setMessage("Setting " + this.owner.powerModel.getSettingName(itemId));

          if (this.owner.powerModel.isTextSetting(itemId))
          {
            this.owner.powerModel.setSetting(this.owner.project, design, itemId, item.getStringValue());
          }
          else {
            // A valid string value wins; otherwise the float is converted, so 0.5f becomes "0.5".
            String itemValue = StringUtils2.isValid(item.getStringValue()) ? item.getStringValue() : String.valueOf(item.getFloatValue());
            this.owner.powerModel.setSetting(this.owner.project, design, itemId, itemValue);
          }
        } else if (item.isVoltageSupply()) {
          progress.setMessage("Setting voltage supply values");
          this.owner.powerModel.setVoltage(this.owner.project, design, item.getTargetName(), item.getFloatValue());
        } else if (item.isDefaultActivity()) {
          progress.setMessage("Setting default activity rates");
          this.owner.powerModel.setDefaultActivity(this.owner.project, design, item.getId(), item.getFloatValue());
        } else if (item.isToggleRate()) {
          progress.setMessage("Setting toggle rates");
          this.owner.powerModel.setToggleRate(this.owner.project, design, item.getTargetName(), item.getFloatValue(), item.getTargetType());
        } else if (item.isSwitchingActivity()) {
          progress.setMessage("Setting switching activity rates");
          this.owner.powerModel.setSwitchingActivity(this.owner.project, design, item.getTargetName(), item.getFloatValue(), item.getTargetType());
        } else if (item.isResetActivity()) {
          progress.setMessage("Setting switching activity for resets");
          // Only an id that maps to ResetState.DEASSERT sets reset activity active; any other id
          // sets it inactive.
          boolean isActive = ResetState.fromId(item.getId()) == ResetState.DEASSERT;
          this.owner.powerModel.setResetActivity(this.owner.project, design, isActive);
        } else if (item.isPowerBudget()) {
          progress.setMessage("Setting power budget");
          // The budget always goes to the total-power metric and uses the item's float value.
          this.owner.powerModel.setPowerBudget(this.owner.project, design, PowerMetric.TOTAL_POWER.getCommandName(), item.getFloatValue());
        } else {
          int itemId = item.getId();
          progress.setMessage("Setting " + this.owner.powerModel.getParameterName(itemId));
          this.owner.powerModel.setParameter(this.owner.project, design, itemId, item.getFloatValue());
        }
        // count starts at 1, so with four items progress reads 25, 50, 75 and then 100.
        progress.setProgress(100.0D * count++ / numUpdates);
        progress.setLogging(logActive);
      }
    }

    progress.setMessage("Running Power " + ((this.owner.view.getProject().isImplemented()) ? "Analysis" : "Estimation") + "...");

    if (StringUtils2.isValid(this.owner.result))
    {
      // The result name is handed to the model before the activity files or the report use it.
      this.owner.powerModel.setResult(this.owner.result);

      // When both files are given, saving is issued before loading.
      if (StringUtils2.isValid(this.owner.saveFile))
        ScriptCommands.saveActivity(this.owner.project, design, this.owner.saveFile);
      if (StringUtils2.isValid(this.owner.loadFile))
        ScriptCommands.loadActivity(this.owner.project, design, this.owner.loadFile);
      // Report options that are not set are passed as empty strings rather than null.
      String reportPrefix = StringUtils2.isValid(this.owner.reportPrefix) ? this.owner.reportPrefix : "";
      String reportFile = StringUtils2.isValid(this.owner.reportFile) ? this.owner.reportFile : "";
      String reportDir = StringUtils2.isValid(this.owner.reportDir) ? this.owner.reportDir : "";
      ScriptCommands.reportPower(this.owner.project, design, this.owner.result, reportPrefix, reportFile, reportDir, this.owner.verbose, this.owner.append);
    } else {
      ScriptCommands.runPowerReport(this.owner.project, design);
    }
  }
}
