package ui.views.device.tree;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Paint;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Draws a node of the device layer tree: its name, with a swatch of its paint in front, greyed
 * when the node's layer is hidden.
 */
class DeviceNodeRenderer extends DefaultTreeCellRenderer {

  private static final long serialVersionUID = 1L;

  /** A square of a node's paint. */
  private static final class Swatch implements Icon {
    private final Paint paint;

    Swatch(Paint paint) {
      this.paint = paint;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
      java.awt.Graphics2D g2 = (java.awt.Graphics2D) g;
      g2.setPaint(paint);
      // Fills 12 by 12 pixels at (x+1, y+1); drawRect with 11 outlines the same 12 pixels, leaving
      // a 1-pixel margin.
      g2.fillRect(x + 1, y + 1, getIconWidth() - 2, getIconHeight() - 2);
      g2.setColor(Color.darkGray);
      g2.drawRect(x + 1, y + 1, getIconWidth() - 3, getIconHeight() - 3);
    }

    @Override
    public int getIconWidth() {
      return 14;
    }

    @Override
    public int getIconHeight() {
      return 14;
    }
  }

  @Override
  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
      boolean leaf, int row, boolean hasFocus) {
    // Called first so the text, colours and default icon are set, and the lines below override
    // them.
    super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
    if (value instanceof DeviceNode) {
      DeviceNode node = (DeviceNode) value;
      // The renderer is reused for every row; with no paint, the icon that super just set stays,
      // so no swatch carries over from another row.
      if (node.getPaint() != null) {
        setIcon(new Swatch(node.getPaint()));
      }
      // Hidden layers draw greyed, but their node stays selectable.
      setEnabled(node.isShown());
    }
    return this;
  }
}
