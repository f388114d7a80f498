/*
 * Label that paints its own vertical yellow-to-white gradient background behind multiline text
 * when opaque.
 */
package ui.views;

import com.jidesoft.swing.MultilineLabel;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

class GradientMultilineLabel extends MultilineLabel {
  final NoteLabelPanel panel;

  GradientMultilineLabel(NoteLabelPanel panel, String string) {
    super(string);
    this.panel = panel;
  }

  @Override
  protected void paintComponent(Graphics graphics) {
    if (isOpaque()) {
      Graphics2D g2 = (Graphics2D) graphics;
      // The gradient runs from the top edge (yellow) to the bottom edge (white), so it always
      // spans the label's current height.
      g2.setPaint(new GradientPaint(0.0F, 0.0F, Color.yellow, 0.0F, getHeight(), Color.white));
      g2.fillRect(0, 0, getWidth(), getHeight());
      // Opacity is cleared while the superclass paints so it does not fill a plain background over
      // the gradient, then restored so layout and later paints still see an opaque label.
      setOpaque(false);
      super.paintComponent(graphics);
      setOpaque(true);
    } else {
      super.paintComponent(graphics);
    }
  }
}
