package ui.views.eco;

import javax.swing.SwingUtilities;

import ui.frmwork.BackgroundTask;
import ui.views.FloorplanView;
import ui.views.routing.util.FedUtils;

/**
 * Base of the ECO tasks that take nets off their pins: the floorplan they act in, whose routing
 * is brought up to date as the task reports progress.
 */
abstract class NetDisconnectTask extends BackgroundTask {

  protected final FloorplanView view;

  NetDisconnectTask(FloorplanView view) {
    this.view = view;
  }

  public FloorplanView getView() {
    return view;
  }

  /** The routing shown in the floorplan follows the nets as they are disconnected. */
  @Override
  public void setProgress(int percentage) {
    // The percentage is not used. Each progress report queues a routing refresh of the floorplan
    // on the event thread.
    SwingUtilities.invokeLater(() -> FedUtils.updateRouting(view));
  }
}
