package ui.utils.alertpopup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Shows the owning AttachedPopup where the mouse is released.
 */
class PopupReleaseRepositioner extends MouseAdapter {

  /**
   * Popup shown again on each release.
   */
  final AttachedPopup owner;

  PopupReleaseRepositioner(AttachedPopup owner) { this.owner = owner; }

  @Override
  public void mouseReleased(MouseEvent e) {
    // Uses screen coordinates, as showAtPoint expects.
    owner.showAtPoint(e.getXOnScreen(), e.getYOnScreen());
  }
}
