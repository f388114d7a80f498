package ui.project.dialogs;

import ui.views.DataItem;
import ui.views.ProjectView;
import ui.views.commands.ImportFilesCommand;

/**
 * A runnable to be executed after Save Project As if importAll is checked, 
 * it will import all the files after project is saved as.
 */
class SaveProjectAsImportRunnable implements Runnable {
  /**
   * {@code true} for reopening the view.
   */
  final boolean reopenView;
  /**
   * Owner dialog.
   */
  final SaveProjectAsDialog dialog;
  
  /**
   * Create the runnable.
   * 
   * @param owner - owner dialog
   * @param reopenView - {@code true} for reopening view
   */
  SaveProjectAsImportRunnable(SaveProjectAsDialog owner, boolean reopenView) {
    this.dialog = owner;
    this.reopenView = reopenView;
  }
  
  @Override
  public void run() {
    // Imports all files into the saved project first, then restores the layout, so the layout
    // reflects the imported sources.
    ProjectView view = dialog.context.getWorkspace().getCanvasOfActiveFrame();
    
    ImportFilesCommand command = new ImportFilesCommand(view);
    command.run();
    
    if (reopenView) {
      // Same layout restore as the plain runnable, run only after the import has finished.
      view.setPersistenceKey(DataItem.PROJECT_LAYOUT);
      view.restoreLayout();
    }
  }
}
