package ui.utils.alertpopup;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * Focus listener installed on the anchor's window of an AttachedPopup.
 */
class WindowFocusWatcher implements WindowFocusListener {

  /**
   * Popup whose anchor window this listens on.
   */
  final AttachedPopup owner;

  WindowFocusWatcher(AttachedPopup owner) {
    this.owner = owner;
  }

  @Override
  public void windowGainedFocus(WindowEvent e) {
    // do nothing
  }

  /**
   * Focus loss leaves the popup as it is.
   */
  @Override
  public void windowLostFocus(WindowEvent e) {
  }
}
