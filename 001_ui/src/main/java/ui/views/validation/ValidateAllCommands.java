/*
 * Runs and validates every enabled constraint of the design, recording each one that throws. The
 * constraints are copied from the design's constraint manager into a list. Each one with a valid
 * command string is run with runCommand and checked by SdcCommands against its object type, while
 * the console progress moves from 0 to 100. A failure does not stop the loop; after the loop the
 * job throws when hasErrors is true, and CommandQueue then reads getFailedCommands.
 */
package ui.views.validation;

import java.util.ArrayList;

import lombok.SneakyThrows;
import ui.TclConsole;
import ui.data.prefs.DesignData;
import ui.data.common.TaskStatus;
import ui.data.timing.clockconstr.Constraint;
import ui.data.noc.ConstraintManager;
import ui.frmwork.CommandFailedException;
import ui.sdc.SdcCommands;
import ui.utils.StringUtils2;

/**
 * Task for validating all XDC constraints of the design.
 *
 * 
 */
public class ValidateAllCommands extends ValidationJob {

   /** Failed commands */
   private ArrayList<Constraint> failedCommands = null;

   public ValidateAllCommands(DesignData designData, boolean silentMode,
         boolean isDelegateReady) {
      super(designData, silentMode, isDelegateReady);
   }

   @Override
   public ArrayList<Constraint> getFailedCommands() {
      return failedCommands;
   }

   @Override
   public String getStatusMessage() {
      return "Validating all XDC commands...";
   }

   @Override
   public String getTitle() {
      return "Validate All XDC Commands";
   }

   @Override
   public boolean isIndeterminate() {
      return false;
   }

   @Override
   public boolean isCancellable() {
      return true;
   }

   @Override
   @SneakyThrows
   public void execute() {
      resetMessages(false);

      // Reset on each run so a rerun never reports the previous run's failures; it stays null when
      // nothing fails.
      failedCommands = null;

      // set only current design
      SdcCommands.setCurrDesignFromFloorplan(project);

      ConstraintManager constraints = project.getConstraintManager();
      int size = constraints.getConstraintCount();
      // With no constraints, the loop and all progress updates are skipped.
      if (size > 0) {
         TaskStatus progress = TclConsole.getCurrentProgress();
         // Saves the console's showing-progress flag so it can be put back after the loop forces
         // it on.
         boolean indeterminate = progress.isShowingProgress();
         ArrayList<Constraint> constraintList = new ArrayList<Constraint>(size);
         constraints.collectConstraints(constraintList, null, true, true);

         progress.setShowingProgress(true);
         double passValue = 0;
         progress.setProgress(passValue);
         progress.setState(TaskStatus.RUNNING);
         for (Constraint command : constraintList) {
            // A cancel through the console progress ends the run at once; the failures gathered so
            // far stay readable and no exception is thrown.
            if (progress.getState() == TaskStatus.CANCELLED)
               return;

            String text = command.getCmdStr();
            // Empty or disabled commands are skipped but still count toward progress.
            if (StringUtils2.isValid(text) && command.isEnabled()) {

               progress.setMessage("Validating command " + command.getIndex()
                     + ": \"" + text + "\"...");

               try {
                  runCommand(text);

                  String objType = command.getObjectType();
                  if (objType == null) objType = "";
                  SdcCommands.validateSdcConstraintWithFlag(text, objType);
               } catch (Exception e) {
                  if (failedCommands == null) {
                     failedCommands = new ArrayList<Constraint>(constraintList
                           .size());
                  }
                  failedCommands.add(command);
               }
            }
            passValue++;
            // Progress counts every listed constraint: with 4 constraints it reads 25.0, 50.0,
            // 75.0 and 100.0.
            progress.setProgress(100.0 * passValue / size);
         }

         progress.setShowingProgress(indeterminate);
      }

      // @SneakyThrows lets execute throw the checked CommandFailedException without declaring it.
      if (hasErrors())
         throw new CommandFailedException(null);
   }
   
}
