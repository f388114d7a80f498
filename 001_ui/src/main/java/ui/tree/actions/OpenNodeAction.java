/*
 * Builds the "Open" action, which runs the clicked node's execute; execute returns early while a
 * background task is active. The action is enabled only when the node has no item or its item has
 * no open view.
 */
package ui.tree.actions;

import java.awt.event.MouseEvent;

import ui.tree.nodes.NavigatorNode;
import ui.tree.nodes.NodeAction;
import ui.utils.swing.tree.ClickInfo;

/**
 * Executes the selected navigator node.
 */
public class OpenNodeAction extends NodeAction {

   public OpenNodeAction(MouseEvent theEvent, ClickInfo theView) {
      super(theEvent, theView);
   }

   @Override
   public String getTitle() {
      return "Open";
   }

   @Override
   public String describeNode(NavigatorNode theNode) {
      return getTitle();
   }

   @Override
   public void performOn(NavigatorNode theNode) {
      // execute ignores the event argument, so null is passed.
      theNode.execute(null, getView());
   }

   @Override
   public boolean isEnabled() {
      NavigatorNode anItem = getNode();
      if (anItem == null) {
         return false;
      }
      // Nodes without an item stay enabled, even though open may then return null.
      return anItem.getItem() == null || anItem.getItem().getToolBar() == null;
   }
}
