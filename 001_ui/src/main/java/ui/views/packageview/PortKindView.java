package ui.views.packageview;

import ui.frmwork.ColorKey;

/**
 * Package view data of one kind of placed port (placed or fixed): whether the pins of such ports
 * are marked.
 */
class PortKindView {
  ColorKey kind;
  /**
   * A new kind starts marked until it is hidden.
   */
  private boolean shown = true;

  boolean visible() {
    return shown;
  }

  void setVisible(boolean visible) {
    shown = visible;
  }
}
