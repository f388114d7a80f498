/*
 * Check tree for the board panel that places tooltips beside the hovered row and installs a
 * BoardTreeSelectionModel tied to the panel.
 */
package ui.views.schematic;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import ui.utils.StringUtils2;
import ui.frmwork.resources.Resource;
import ui.utils.swing.tree.BaseCheckTree;

class BoardTree extends BaseCheckTree {
   final BoardTreePanel panel;

   BoardTree(BoardTreePanel panel, Resource resource) {
      super(resource);
      this.panel = panel;
   }

   @Override
   public Point getToolTipLocation(MouseEvent e) {
      // No tooltip text, no row under the mouse or no path gives null, which leaves placement to
      // Swing's default location.
      if (!StringUtils2.isValid(this.getToolTipText(e))) {
         return null;
      } else {
         int row = this.getRowForLocation(e.getX(), e.getY());
         if (row < 0) {
            return null;
         } else {
            TreePath path = this.getPathForRow(row);
            if (path == null) {
               return null;
            } else {
               Rectangle rect = this.getPathBounds(path);
               Object pt = null;
               if (rect != null) {
                  pt = rect.getLocation();
               }

               Object node = path.getLastPathComponent();
               TreeCellRenderer renderer = this.getCellRenderer();
               // When the renderer is a JLabel, it is configured for this node first, so the icon
               // it holds belongs to this node before it is checked.
               if (renderer instanceof JLabel) {
                  renderer.getTreeCellRendererComponent(this, node, false, true, false, row, false);
                  // With an icon, the tooltip moves right by the full row width. For example,
                  // bounds at x 20 with width 80 give x 100.
                  if (((JLabel)renderer).getIcon() != null && pt != null) {
                     ((Point)pt).x = (int)((double)((Point)pt).x + rect.getWidth());
                  }
               }

               return (Point)pt;
            }
         }
      }
   }

   @Override
   public void setupSelectionModel() {
      this.setSelectionModel(new BoardTreeSelectionModel(this.panel, this));
   }
}
