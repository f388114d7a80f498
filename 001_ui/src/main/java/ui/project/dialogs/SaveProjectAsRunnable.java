package ui.project.dialogs;

import ui.views.DataItem;
import ui.views.ProjectView;

/**
 * A runnable to be executed after Save Project As.
 */
class SaveProjectAsRunnable implements Runnable {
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
  SaveProjectAsRunnable(SaveProjectAsDialog owner, boolean reopenView) {
    // Runs after the save; only restores the saved project layout on the active canvas.
    this.dialog = owner;
    this.reopenView = reopenView;
  }
  
  @Override
  public void run() {
    if (reopenView) {
      // The active frame's canvas is assumed to be the project view of the newly saved project.
      ProjectView view = dialog.context.getWorkspace().getCanvasOfActiveFrame();
      view.setPersistenceKey(DataItem.PROJECT_LAYOUT);
      view.restoreLayout();
    }
  }
}
