/*
 * Handles mouse releases on navigator nodes. A release that SwingUtils.isModifiedClick accepts
 * selects the node if the node allows it, then toggles expansion for expandable nodes or activates
 * other nodes. A right-button release instead opens the node's popup.
 */
package ui.navigator.tree;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import ui.tree.nodes.NavigatorNode;
import ui.utils.swing.SwingUtils;

class NavigatorMouseListener extends MouseAdapter {
   @Override
   public void mouseReleased(MouseEvent event) {
      NavigatorNode n = this.tree.getNodeAt(event);
      if (n == null) {
         return;
      }

      if (SwingUtils.isModifiedClick(event)) {
         if (n.isSelectOnClick()) {
            this.tree.setSelectedPath(n.getTreePath());
         }

         if (n.isExpandable()) {
            TreePath p = new TreePath(n.getPath());
            // The path is rebuilt from the node's own path, so the toggle applies to exactly this
            // node whatever row it sits in.
            if (this.tree.isCollapsed(p)) {
               this.tree.expandNode(n);
            }else {
               this.tree.collapsePath(p);
            }
         }
         else {
            this.tree.activateNode(n);
         }
      } else if (SwingUtilities.isRightMouseButton(event)) {
         n.showPopup(event, this.tree);
      }
   }

   NavigatorMouseListener(NavigatorTreeBase tree) {
      this.tree = tree;
   }

   final NavigatorTreeBase tree;
}
