/*
 * Updates the design's routing as a background task, then queues a redraw of the requesting editor
 * and a refresh of the floorplan's views on the Swing event thread. isAvailable gates the task on
 * a live route API, and isFinished turns true once the update returns or throws.
 */
package ui.views.routing.util;

import ui.frmwork.CommandFailedException;
import ui.frmwork.Task;
import ui.views.FloorplanView;
import ui.views.fededitor.FedEditor;

/**
 * Brings the design's routing up to date in the background, then redraws the editor that asked
 * for it and refreshes the floorplan's views.
 */
class RoutingTask implements Task {

  final FloorplanView view;
  final FedEditor editor;
  private int progress;
  private boolean finished = false;

  RoutingTask(FloorplanView view, FedEditor editor) {
    this.view = view;
    this.editor = editor;
  }

  @Override
  public boolean isAvailable() {
    // Both checks are needed: the route API may be absent or already dead.
    return view.getRouteApi() != null && !view.getRouteApi().isDead();
  }

  @Override
  public String getTitle() {
    return "Update Design Routing";
  }

  @Override
  public String getMessage() {
    return "Updating Design Routing...";
  }

  @Override
  public void setProgress(int progress) {
    this.progress = progress;
  }

  public int getProgress() {
    return progress;
  }

  @Override
  public boolean isIndeterminate() {
    return true;
  }

  @Override
  public boolean isFinished() {
    return finished;
  }

  @Override
  public void execute() throws CommandFailedException {
    try {
      view.getRouteApi().updateRouting();
    } finally {
      finished = true;
    }
    // Swing components are updated on the event thread, so the redraw is queued there instead of
    // running on the task's thread.
    javax.swing.SwingUtilities.invokeLater(() -> {
      if (editor != null && !editor.isDead()) {
        editor.refreshView(-1);
        editor.requestRepaint();
      }
      view.getViewManager().refresh(view);
    });
  }
}
