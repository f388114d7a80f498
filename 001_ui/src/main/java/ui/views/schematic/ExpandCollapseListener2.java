/*
 * Expands or collapses every node of the owner's check tree for the expand_all and collapse_all
 * commands, and ignores any other command.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.tree.TreePath;

import ui.utils.swing.tree.TreeUtils;

class ExpandCollapseListener2 implements ActionListener {
   final ApplyAutomationDialog owner;

   ExpandCollapseListener2(ApplyAutomationDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      if ("expand_all".equals(e.getActionCommand()) || "collapse_all".equals(e.getActionCommand())) {
         boolean expand = "expand_all".equals(e.getActionCommand());
         TreePath rootPath = new TreePath(this.owner.checkTree.getModel().getRoot());
         TreeUtils.setExpanded(this.owner.checkTree, rootPath, expand);
         // After everything is collapsed the root is opened again, so its direct children stay
         // visible.
         if (!expand) {
            this.owner.checkTree.expandPath(rootPath);
         }
      }

   }
}
