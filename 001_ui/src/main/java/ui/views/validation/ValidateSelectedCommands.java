/*
 * Runs and validates the caller's chosen constraints in order, recording those whose command
 * fails. Each enabled constraint with a valid command string is run with runCommand and checked by
 * SdcCommands against its object type, while the console progress advances per listed item. After
 * the loop the job throws when hasErrors is true, and CommandQueue reads getFailedCommands to
 * report the first failure.
 */
package ui.views.validation;

import java.util.ArrayList;

import lombok.SneakyThrows;
import ui.TclConsole;
import ui.data.prefs.DesignData;
import ui.data.common.TaskStatus;
import ui.data.timing.clockconstr.Constraint;
import ui.frmwork.CommandFailedException;
import ui.sdc.SdcCommands;
import ui.utils.StringUtils2;

/**
 * Validate Selected Commands Task
 * 
 */
public class ValidateSelectedCommands extends ValidationJob {
   private ArrayList<Constraint> commands;
   private ArrayList<Constraint> failedCommands;

   public ValidateSelectedCommands(ArrayList<Constraint> commandList,
         DesignData designData, boolean silentMode,
         boolean isDelegateReady) {
      super(designData, silentMode, isDelegateReady);
      commands = commandList;
   }

   @Override
   public ArrayList<Constraint> getFailedCommands() {
      return failedCommands;
   }

   @Override
   public String getStatusMessage() {
      return "Validating XDC commands...";
   }

   @Override
   public String getTitle() {
      return "Validate XDC Commands";
   }

   @Override
   public boolean isIndeterminate() {
      return false;
   }

   @Override
   @SneakyThrows
   public void execute() {
      resetMessages(false);
      failedCommands = null;
      // set only current design
      SdcCommands.setCurrDesignFromFloorplan(project);
      // A null list counts as empty, so the job skips straight to the final error check.
      int count = commands == null ? 0 : commands.size();
      if (count > 0) {
         // Starts at 1 so that the progress after the first item already counts that item.
         int index = 1;
         TaskStatus progress = TclConsole.getCurrentProgress();
         // Saves the console's showing-progress flag so it can be put back once the loop finishes.
         boolean indeterminate = progress.isShowingProgress();
         progress.setShowingProgress(true);
         progress.setProgress(0.0);
         progress.setState(TaskStatus.RUNNING);

         for (Constraint command : commands) {
            // A cancel ends the run at once, without the final error check.
            if (progress.getState() == TaskStatus.CANCELLED)
               return;

            String text = command.getCmdStr();
            if (StringUtils2.isValid(text) && command.isEnabled()) {

               progress.setMessage("Validating command " + command.getIndex()
                     + ": \"" + text + "\"...");

               // Only CommandFailedException is caught below; any other exception leaves the loop
               // and, through @SneakyThrows, escapes execute.
               try {
                  runCommand(text);

                  String objType = command.getObjectType();
                  if (objType == null)
                     objType = "";
                  SdcCommands.validateSdcConstraintWithFlag(text, objType);

               } catch (CommandFailedException e) {
                  if (failedCommands == null) {
                     failedCommands = new ArrayList<Constraint>(commands
                           .size());
                  }
                  failedCommands.add(command);
               }
            }
            // index is read and then incremented: with 3 commands progress reads 33.3, 66.7 and
            // 100.0, skipped commands included.
            progress.setProgress((100.0 * index++) / count);
         }

         progress.setShowingProgress(indeterminate);
      }

      // Signals failure after the whole list has been tried, so every failing command is recorded
      // first.
      if (hasErrors())
         throw new CommandFailedException(null);
   }
}
