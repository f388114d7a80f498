package ui.views.calibration.margins.common;

import javax.swing.JTextField;

import ui.utils.swing.SwingUtils;

/**
 * The look of the value fields of the calibration views: read-only text without a border, on the
 * background of the view.
 */
public final class FieldStyles {

  private FieldStyles() {
  }

  /** Makes the field a read-only value of the form. */
  public static void apply(JTextField field) {
    // A null field is ignored.
    if (field == null) {
      return;
    }
    field.setEditable(false);
    // Not opaque, so the view's background shows through the field.
    field.setOpaque(false);
    field.setBorder(SwingUtils.createEmptyBorder(0, 0, 0, 0));
  }
}
