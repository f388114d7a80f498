/*
 * Draws a small black, anti-aliased triangle pointing right, which ConvertProjectDialog uses as
 * the bullet in indented message rows.
 */
package ui.project.dialogs;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Path2D;

import javax.swing.JComponent;

class ArrowIcon extends JComponent {

  private Path2D arrowPath = new Path2D.Float();

  ArrowIcon() {
    // The vertices (0,4), (0,10) and (6,7) form a triangle 6 px wide and 6 px tall, with its tip
    // at mid-height y=7.
    arrowPath.moveTo(0, 4);
    arrowPath.lineTo(0, 10);
    arrowPath.lineTo(6, 7);
    arrowPath.lineTo(0, 4);
  }

  @Override
  public void paint(Graphics graphics) {
    Graphics2D g = (Graphics2D) graphics;

    g.setColor(Color.black);
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g.fill(arrowPath);
  }
}
