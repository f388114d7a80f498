package ui.analyzer.navigator.actions;

import java.awt.event.MouseEvent;

import ui.tree.nodes.NavigatorNode;
import ui.tree.nodes.NodeAction;
import ui.utils.swing.tree.ClickInfo;

/**
 * Opens the clicked node of the navigator: its report, or the summary it stands for.
 */
public class OpenAction extends NodeAction {

   public OpenAction(MouseEvent theEvent, ClickInfo theView) {
      super(theEvent, theView);
   }

   @Override
   public String getTitle() {
      return "Open";
   }

   @Override
   public String describeNode(NavigatorNode theNode) {
      return "Open " + theNode.getCaption();
   }

   @Override
   public void performOn(NavigatorNode theNode) {
      // The node decides what opening means. No mouse event is passed on here.
      theNode.execute(null, getView());
   }
}
