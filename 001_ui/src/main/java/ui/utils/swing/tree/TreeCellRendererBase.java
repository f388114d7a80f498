package ui.utils.swing.tree;

import java.awt.Component;

import javax.swing.JTree;

import com.jidesoft.tree.StyledTreeCellRenderer;

import ui.utils.swing.SwingUtils;

/**
 * Base of the renderers of the project's trees: a styled label with the look and feel's tree
 * icons and colors, whose text subclasses may restyle in customizeStyledLabel.
 */
public class TreeCellRendererBase extends StyledTreeCellRenderer {

   private static final long serialVersionUID = 1L;

   public TreeCellRendererBase() {
      super();
   }

   @Override
   public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
         boolean leaf, int row, boolean hasFocus) {
      Component component = super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
      // Runs after super has set up the label for this row, so what it sets is applied on top. It
      // is applied again on every call because one renderer serves all rows.
      SwingUtils.styleRenderer(this);
      return component;
   }
}
