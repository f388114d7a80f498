/*
 * Checks a prepared source set for conflicts as a background task and, once the runner reports
 * back, decides on the Swing event thread whether to import. execute stores the project's source
 * manager result in conflictsFound, and setProgress reads that flag later, so execute must run
 * first for the flag to mean anything. If conflicts were found, a dialog lets the user stop.
 * Otherwise, or after OK, an ImportSourcesTask2 is started with the same source set and
 * per-netlist map. That task reaches back through this one to the import action and its project.
 */
package ui.views.commands;

import java.util.HashMap;

import javax.swing.SwingUtilities;

import ui.boards.filebrowser.render.ImportConflictDialog;
import ui.boards.widgets.TaskRunner;
import ui.data.common.TaskStatus;
import ui.data.design.SourceSet;
import ui.frmwork.Task;

class ConflictCheckTask implements Task {
   public boolean conflictsFound;
   final SourceSet sources;
   final HashMap sourcesByNetlist;
   final ImportSourcesAction2 importAction;

   ConflictCheckTask(ImportSourcesAction2 act, SourceSet srcs, HashMap srcsByNetlist) {
      importAction = act;
      sources = srcs;
      sourcesByNetlist = srcsByNetlist;
   }

   @Override
   public String getTitle() {
      return "Checking for Conflicts";
   }

   @Override
   public String getMessage() {
      return "Checking for conflicts...";
   }

   @Override
   public boolean isAvailable() {
      return true;
   }

   @Override
   public void execute() {
      conflictsFound = importAction.projectView.getProject().getDesignMgr().getSourceManager().checkConflicts(sources, false);
   }

   @Override
   public boolean isIndeterminate() {
      return true;
   }

   @Override
   public void setProgress(int value) {
      // A cancelled run skips both the dialog and the import; any other value goes on to the
      // import path.
      if (value != TaskStatus.CANCELLED) {
         SourceSet sources = this.sources;
         HashMap sourcesByNetlist = this.sourcesByNetlist;
         SwingUtilities.invokeLater(() -> {
            // When checkConflicts returns true the dialog is shown and only OK proceeds. When it
            // returns false the import starts without the dialog.
            if (conflictsFound) {
               ImportConflictDialog dlg = new ImportConflictDialog(importAction.projectView.getMainFrame(), sources);
               dlg.showDialog();
               if (!dlg.isOK()) {
                  return;
               }
            }

            ImportSourcesTask2 importTask = new ImportSourcesTask2(this, sourcesByNetlist, sources);
            TaskRunner runner = new TaskRunner(importAction.projectView.getMainFrame(), importTask);
            runner.startTask();
         });
      }
   }

   @Override
   public boolean isFinished() {
      return false;
   }
}
