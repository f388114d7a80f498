package ui.views.packageview;

import java.awt.Paint;
import java.awt.geom.Path2D;

import ui.frmwork.ColorKey;

/**
 * Package view data of one net of the package: its kind (the colour key of the pins it sits on,
 * or null), whether it may be shown at all, whether the user shows it, the outline of its pins and
 * their paints, and whether it is a clock net.
 */
class NetView {
  ColorKey kind;          // the pin kind of the net, null when the net does not fit its pin
  boolean enabled;        // false for nets that are never shown on their pins
  Path2D path;            // the outline of the net's pins
  Paint outlinePaint;
  Paint fillPaint;
  boolean clock;          // a global clock or clock capable net
  /**
   * Shown by default, so an enabled net is drawn until the user hides it.
   */
  private boolean shown = true;

  /** Whether the net is drawn: it is enabled and the user shows it. */
  boolean visible() {
    // A net that is not enabled stays hidden whatever setVisible was given.
    return enabled && shown;
  }

  void setVisible(boolean visible) {
    shown = visible;
  }

  Paint getOutlinePaint() {
    return outlinePaint;
  }

  Paint getFillPaint() {
    return fillPaint;
  }
}
