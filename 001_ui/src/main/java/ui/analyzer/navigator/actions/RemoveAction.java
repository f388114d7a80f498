package ui.analyzer.navigator.actions;

import java.awt.event.MouseEvent;

import ui.analyzer.config.AppContext2;
import ui.tree.nodes.NavigatorNode;
import ui.tree.nodes.NodeAction;
import ui.utils.swing.tree.ClickInfo;

/**
 * Takes the report of the clicked node out of the navigator: it leaves the reports opened on
 * their own, and its tab closes.
 */
public class RemoveAction extends NodeAction {

   public RemoveAction(MouseEvent theEvent, ClickInfo theView) {
      super(theEvent, theView);
   }

   @Override
   public String getTitle() {
      return "Remove";
   }

   @Override
   public String describeNode(NavigatorNode theNode) {
      return "Remove " + theNode.getCaption();
   }

   @Override
   public void performOn(NavigatorNode theNode) {
      // A node without a report item has nothing to take out of the history.
      if (theNode.getItem() != null) {
         AppContext2.getReportHistory().removeReport(theNode.getItem());
      }
   }

   @Override
   public boolean isEnabled() {
      NavigatorNode node = getNode();
      // Enabled only when the node allows removal and has an item. performOn checks the item again
      // because it can be called on any node.
      return node != null && node.isRemovable() && node.getItem() != null;
   }
}
