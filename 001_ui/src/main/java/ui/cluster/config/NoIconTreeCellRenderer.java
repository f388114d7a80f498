/*
 * Tree cell renderer that lets the default renderer set the text, colors and selection state, then
 * removes the icon. Cluster and group nodes are therefore drawn as text only, and the method
 * returns the renderer itself.
 */
package ui.cluster.config;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

class NoIconTreeCellRenderer extends DefaultTreeCellRenderer {

  public NoIconTreeCellRenderer() {
  }

  @Override
  public Component getTreeCellRendererComponent(JTree tree,
      Object value, boolean selected, boolean expanded, boolean leaf,
      int row, boolean hasFocus) {
    super.getTreeCellRendererComponent (tree, value, selected, expanded, 
                                        leaf, row, hasFocus);

    setIcon(null);
    return this;
  }
}
