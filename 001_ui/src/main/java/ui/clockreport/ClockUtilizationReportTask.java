package ui.clockreport;

import ui.TclConsole;
import ui.data.common.TaskStatus;
import ui.frmwork.CommandId;
import ui.frmwork.Preferences;
import ui.sdc.SdcCommands;
import ui.utils.StringUtils2;
import ui.views.panes.SelectionHandle;
import ui.views.clockutil.ClockUtilizationView;
import ui.frmwork.BackgroundTask;

/**
 * BackgroundTask that procures Utilization report for Clocks.
 */
class ClockUtilizationReportTask extends BackgroundTask
{
   private SelectionHandle highlightSelection;
   final ClockUtilizationReportDialog owner;
   
   /** Constructor for clock utilization task.
    * @param owner Source of the report.
    */
   ClockUtilizationReportTask(ClockUtilizationReportDialog owner)
   {
      super();
      this.owner = owner;
      // True when the result is not to be opened in a new tab
      boolean oldWay = !Preferences.getInstance().getBooleanPreference(owner.getSettingsKey(), true);
      
      String resultName = owner.resultNameField.getText();
      // When the name is taken in new-tab mode, suffixes (1), (2) and so on are tried in turn. For
      // example, if clock_utilization_1 and clock_utilization_1(1) both exist, the result is
      // clock_utilization_1(2). In same-tab mode the name is kept.
      if (isResultNameTaken(resultName))
      {
         if (!oldWay)
         {
            String uniqueResultName = resultName;
            int suffix = 1;
            while (isResultNameTaken(resultName))
            {
               resultName = uniqueResultName + "(" + suffix + ")";
               ++suffix;
            }
         }
         // The field is written back only if the name changed, so the dialog shows the name
         // actually used.
         if (!owner.resultNameField.getText().equals(resultName))
         {
            owner.resultNameField.setText(resultName);
         }
         if (oldWay)
         {
            // There is an existing result by the same name, so the selection is not kept.
            oldWay = false;
         }
      }
      
      // The selection is saved only in same-tab mode when no clash occurred.
      if(oldWay)
      {
         ClockUtilizationView clockUtilizationView = owner.view.getClockUtilizationView();
         highlightSelection = clockUtilizationView != null ? clockUtilizationView.saveSelection() : null;
      }
   }

   private boolean isResultNameTaken(String resultName)
   {
      return owner.resultStore.hasResult(resultName);
   }

   /**
    * @return the full command name.
    */
   @Override
   public String getCommandName()
   {
      return owner.getTitle();
   }

   /**
    * @return text used in the progress dialog to indicate the progress.
    */
   @Override
   public String getProgressTitle()
   {
      return CommandId.REPORT_CLOCK_UTILIZATION.getCaption() + "...";
   }

   /**
    * No cancellation here.
    * @return whether the task can be cancelled.
    */
   @Override
   public boolean isCancelable()
   {
      return false;
   }

   /** Runs the TCL command after setting the current design.
    */
   @Override
   public void runCommand()
   {
      TaskStatus t = TclConsole.getCurrentProgress();
      int executed = 0;
      // With a blank name nothing executes, executed stays 0, and the state becomes DONE.
      if (StringUtils2.isValid(owner.resultNameField.getText()))
      {
         SdcCommands.setCurrDesignFromFloorplan(owner.view.getDesign());         
         executed = SdcCommands.executeCommand(owner.commandField.getCommand());
      }
      t.setState(
         executed != 0 ?
            TaskStatus.ERROR :
               TaskStatus.DONE
            );
   }

   /**
    * @return Whether the SwingWorker's progress doesn't come in as a ratio.
    */
   @Override
   public boolean isIndeterminate()
   {
      return true;
   }

   /**
    * @return whether the command which this task embodies can be restarted
    *         immediately (i.e., whether the command is stateless)
    */
   @Override
   public boolean isRestartable()
   {
      return false;
   }

   /**
    * Restores the saved selection unless the task failed.
    * @param newState New state of task.
    */
   @Override
   public void onStateChanged(int newState)
   {
      // The selection is restored after any state except ERROR. It is then cleared, so a restore
      // happens at most once per task.
      if (newState != TaskStatus.ERROR && highlightSelection != null)
      {
         owner.view.getClockUtilizationView().restoreSelection(highlightSelection.getId());
      }
      highlightSelection = null;
   }

}
