package ui.views.gadgetpane;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * This class is responsible for listening for GUI scroll changes.
 *
 * Each change is passed on to the view.
 */
class ScrollRefreshListener implements AdjustmentListener {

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
  ScrollRefreshListener(ViewModel view) {
    // The listener keeps this model for its lifetime and forwards every scroll adjustment to it,
    // whatever the event's value or adjustment type.
    this.view = view;
  }

  /**
   * Listen for adjustment changes in the GUI.
   *
   * @param e
   *          The event.
   */
  @Override
  public void adjustmentValueChanged(
      @SuppressWarnings("unused") AdjustmentEvent e) {

    // Let the view react to the scroll
    view.onScrollChanged();
  }
}
