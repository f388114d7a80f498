/*
 * Checks in the background whether the pin planning design can be migrated to RTL. On setProgress
 * it either starts a DesignExportTask at once, or first lists the issues and lets the user stop.
 * execute fills the issues list through DesignActions.canMigrateIoPlanningToRtl, so it must run
 * before setProgress reads it.
 */
package ui.views.commands;

import javax.swing.JOptionPane;

import ui.ProjectWindow;
import ui.actions.DesignActions;
import ui.data.Design;
import ui.data.common.collections.StringList;
import ui.boards.widgets.TaskRunner;
import ui.utils.swing.CustomOptionPane;
import ui.views.FloorplanView;
import ui.frmwork.BackgroundTask;

class MigrationCheckTask extends BackgroundTask {
   private Design project;
   private String fileName;
   private ProjectWindow parentWindow;
   private String netlistFormat;
   private boolean writeDiffBuffers;
   // Used to return the status of the check
   private StringList issues = new StringList();
   private static String MIGRATE_CHECK_TITLE = "Check Migrate to RTL";

   public MigrationCheckTask(FloorplanView floorplanView, String fileName, String netlistFormat, boolean writeDiffBuffers) {
      project = floorplanView.getDesign();
      this.fileName = fileName;
      this.netlistFormat = netlistFormat;
      this.writeDiffBuffers = writeDiffBuffers;
      parentWindow = floorplanView.getParentWindow();
   }

   @Override
   public String getTitle() {
      return MIGRATE_CHECK_TITLE;
   }

   @Override
   public String getMessage() {
      return getTitle() + "...";
   }

   @Override
   public boolean isAvailable() {
      return false;
   }

   @Override
   public void execute() {
      DesignActions.canMigrateIoPlanningToRtl(project, fileName, netlistFormat, writeDiffBuffers, issues);
   }

   @Override
   public void setProgress(int value) {
      // With no issues, the export starts without a prompt.
      if (!issues.isEmpty()) {
         StringBuilder message = new StringBuilder();
         message.append("<html>");
         // One issue is shown as plain text; two or more become a numbered HTML list. For example,
         // three issues give three li items inside one ol.
         if (issues.size() == 1) {
            message.append(issues.items().next()).append("<br><br>");
         } else {
            message.append("The following issues were found:<ol>");
            for (String issue : issues.items()) {
               message.append("<li>").append(issue).append("</li>");
            }
            message.append("</ol>");
         }
         message.append("Do you want to continue migrating this project?<br><br></html>");
         int choice = CustomOptionPane.showTypedDialog(parentWindow, message.toString(), "Migration Issues Found", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
         // Any choice but OK (0) ends here without exporting.
         if (choice != 0) {
            return;
         }
      }
      // The export gets the same design, file name, format and diff-buffer choice the check was
      // given.
      DesignExportTask writeTask = new DesignExportTask(project, fileName, netlistFormat, writeDiffBuffers);
      TaskRunner runner = new TaskRunner(parentWindow, writeTask);
      runner.startTask();
   }

   @Override
   public boolean isIndeterminate() {
      return true;
   }

   @Override
   public boolean isFinished() {
      return false;
   }
}
