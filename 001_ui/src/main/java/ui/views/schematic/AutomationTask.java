/*
 * Task that applies a single automation rule for an AutomationDialog, reading the project, design,
 * item, rule name and rule model from that dialog.
 */
package ui.views.schematic;

import ui.actions.BlockDesignCommands;
import ui.data.common.TaskStatus;
import ui.frmwork.Task;

class AutomationTask implements Task {
   final AutomationDialog dialog;

   AutomationTask(AutomationDialog dialog) {
      this.dialog = dialog;
   }

   public String getTitle() {
      return this.dialog.getTitle();
   }

   public String getMessage() {
      return "Running automation...";
   }

   public boolean isAvailable() {
      return false;
   }

   public void execute() {
      BlockDesignCommands.applyAutomation(this.dialog.project, this.dialog.block, this.dialog.master, this.dialog.rule, this.dialog.model);
   }

   public void setProgress(int progress) {
      // The completion callback runs only for the DONE status, and only when the dialog was given
      // one.
      if (progress == TaskStatus.DONE && this.dialog.onDone != null) {
         this.dialog.onDone.run();
      }

   }

   public boolean isIndeterminate() {
      return true;
   }

   public boolean isFinished() {
      return false;
   }
}
