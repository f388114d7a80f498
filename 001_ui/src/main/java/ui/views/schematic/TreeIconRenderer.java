/*
 * Renderer for the automation tree that draws each design item with the icon the editor context
 * gives it, while labels come from the base tri-state renderer.
 */
package ui.views.schematic;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.prefs.DataObject;
import ui.data.addr.DesignItem;
import ui.utils.swing.tree.tristate.StateTreeCellRenderer;
import ui.utils.swing.tree.tristate.TriStateTree;

class TreeIconRenderer extends StateTreeCellRenderer {
   final ApplyAutomationDialog owner;

   public TreeIconRenderer(ApplyAutomationDialog owner, TriStateTree tree) {
      super(tree);
      this.owner = owner;
   }

   public Icon getFolderIcon(Object value, boolean selected, boolean expanded, int row) {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
      ImageIcon icon = null;
      // Nodes whose user object is not a DesignItem get a null icon.
      if (node.getUserObject() instanceof DesignItem) {
         icon = this.owner.editorContext.getItemIcon((DataObject)node.getUserObject()).getIcon();
      }

      return icon;
   }

   public String getLabelText(Object value, boolean selected, boolean expanded, int row) {
      // The base renderer's label text is used unchanged.
      return super.getLabelText(value, selected, expanded, row);
   }
}
