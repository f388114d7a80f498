/*
 * Runs as a background task that moves files using the state left on its FileTransferHandler. It
 * collects the names of the moving items, formats them, and passes them to IpRepository.moveFiles
 * with the target group, anchor file and insert flag. It reports indeterminate progress and
 * ignores setProgress values.
 */
package ui.views.facetactions;

import java.util.ArrayList;

class MoveFilesTask implements ui.frmwork.Task {

   final FileTransferHandler transfer;

   MoveFilesTask(FileTransferHandler handler) {
      transfer = handler;
   }

   @Override
   public String getTitle() {
      return "Move IP Files";
   }

   @Override
   public String getMessage() {
      return "Moving IP files ...";
   }

   @Override
   public boolean isAvailable() {
      return false;
   }

   @Override
   public void execute() {
      // The handler's fields are read when execute runs, not when the task is built, so they must
      // still hold this move's values at that point.
      ArrayList<String> names = new ArrayList(transfer.movingFiles.size());
      for (final ui.data.prefs.DataObject bp : transfer.movingFiles) {
         names.add(bp.getName());
      }
      ui.data.coregen.IpRepository.moveFiles(transfer.targetGroup,
            ui.tools.packager.widgets.names.NameFormat.toNames(names),
            transfer.targetFile,
            transfer.dropIntoGroup);
   }

   @Override
   public void setProgress(int p) {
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
