/*
 * Tree row painter that lays a full-width gradient band behind rows whose node is a HighlightNode,
 * then lets the normal row painting draw on top.
 */
package ui.views.flow.navigator;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.tree.TreePath;

import ui.utils.swing.color.Colors;
import ui.utils.swing.tree.BaseAnimatedTreeUI;

public class ColoredRowUI extends RowUIBase {

  // Creates the UI delegate for the given component.
  public static BaseAnimatedTreeUI createUI(JComponent c) {
    // Each call returns a new delegate, so no painter state is shared between trees.
    return new ColoredRowUI();
  }

  @Override
  protected void paintRow(Graphics g, Rectangle clipBounds, Insets insets,
                          Rectangle bounds, TreePath path, int row,
                          boolean isExpanded,
                          boolean hasBeenExpanded,
                          boolean isLeaf) {

    Object value = path.getLastPathComponent();

    // Take the left indent of the row into account
    int indentWidth =
        getRightChildIndent() + getLeftChildIndent();

    // The band starts fudge pixels lower and is fudge pixels shorter, so its bottom edge stays at
    // bounds.y + bounds.height.
    int fudge =
        TreeMetrics.rowBottom - TreeMetrics.rowTop;

    // Top left
    int x = bounds.x - indentWidth;
    int y = bounds.y + fudge;

    // Width
    int width = bounds.width + indentWidth;
    // Example: bounds.x = 40 and indents 7 + 13 = 20 give x = 20 and width = bounds.width + 20,
    // widened further to clipBounds.width if that is larger.
    width = Math.max(width, clipBounds.width);

    // Height
    int height = bounds.height - fudge;

    // Paint row
    if (value instanceof HighlightNode) {

      // Fill row
      boolean isHighlighted = ((HighlightNode) value).isHighlighted();

      // Unhighlighted HighlightNode rows still get a flat fill in the background color, since all
      // four colors equal it.
      Color top = colors.getBackgroundColor();
      Color bottom = top;
      Color btop = top;
      Color bbottom = top;

      if (isHighlighted) {
        top = colors.getHighlightTop();
        bottom = colors.getHighlightBottom();
        btop = colors.getHighlightBorderTop();
        bbottom = colors.getHighlightBorderBottom();
      }

      // Fill the row
      Rectangle rect = new Rectangle(x, y, width, height);
      Colors.fillGradient(g, rect, top, bottom, btop, bbottom);
    }

    // Called last, so the row's content paints over the band; rows of other node types get only
    // this call.
    super.paintRow(g, clipBounds, insets, bounds,
                   path, row, isExpanded, hasBeenExpanded, isLeaf);
  }
}
