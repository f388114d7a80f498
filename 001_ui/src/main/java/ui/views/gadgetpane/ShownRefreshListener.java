package ui.views.gadgetpane;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * This class is responsible for listening for GUI shown events.
 */
class ShownRefreshListener extends ComponentAdapter {

  /**
   * The view model.
   */
  final ViewModel view;

  /**
   * Constructor.
   *
   * @param view
   *          The view.
   */
  ShownRefreshListener(ViewModel view) {
    this.view = view;
  }

  /**
   * The GUI is being shown.
   *
   * @param e
   *          The event.
   */
  @Override
  public void componentShown(@SuppressWarnings("unused") ComponentEvent e) {

    // The refresher may not exist yet when the component is first shown, so the update is skipped
    // until it is set.
    if (view.refresher != null) {
      // Refresh the view
      view.refresher.update();
    }
  }
}
