package ui.analyzer.navigator.actions;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import ui.analyzer.config.AppContext2;
import ui.binarycontainer.FileInfo;
import ui.report.nodes.ContainerNode;
import ui.report.nodes.FileNode;
import ui.tree.nodes.FileNodeBase;
import ui.tree.nodes.NavigatorNode;
import ui.tree.nodes.NodeAction;
import ui.utils.swing.tree.ClickInfo;

/**
 * Closes the clicked node of the navigator: a binary container leaves the report registry, a
 * summary or report file the report store, an opened report the report history. A group node
 * closes the files it holds.
 */
public class CloseAction extends NodeAction {

   public CloseAction(MouseEvent theEvent, ClickInfo theView) {
      super(theEvent, theView);
   }

   @Override
   public String getTitle() {
      return "Close";
   }

   @Override
   public String describeNode(NavigatorNode theNode) {
      // Nodes without a file are described by the plain title.
      return theNode.getFile() != null ? "Close " + theNode.getFile().getName() : getTitle();
   }

   @Override
   public void performOn(NavigatorNode theNode) {
      if (theNode instanceof ContainerNode) {
         AppContext2.getReportRegistry().removeSummary(((ContainerNode) theNode).getContainer());
      } else if (theNode instanceof FileNodeBase) {
         AppContext2.getReportStore().removeFile((FileInfo) ((FileNodeBase) theNode).getSourceItem());
      } else if (theNode instanceof FileNode) {
         AppContext2.getReportHistory().removeReport(theNode.getItem());
      } else {
         // The children are taken first: closing one takes it out of the tree.
         List<NavigatorNode> children = new ArrayList<>();
         // Only NavigatorNode children are closed, and other children are skipped.
         for (int i = 0; i < theNode.getChildCount(); i++) {
            if (theNode.getChildAt(i) instanceof NavigatorNode)
               children.add((NavigatorNode) theNode.getChildAt(i));
         }
         // The recursion also closes nested groups, down to the files and reports they hold.
         for (NavigatorNode child : children)
            performOn(child);
      }
   }
}
