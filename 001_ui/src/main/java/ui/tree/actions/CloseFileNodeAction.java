/*
 * Builds a "Close File" action that removes a ContainerNode's container from the report registry.
 * It is applicable only to nodes whose parent is not a FileNodeBase. performOn does nothing for
 * any node under the click that is not a ContainerNode.
 */
package ui.tree.actions;

import java.awt.event.MouseEvent;

import ui.analyzer.config.AppContext2;
import ui.tree.nodes.FileNodeBase;
import ui.tree.nodes.NavigatorNode;
import ui.tree.nodes.NodeAction;
import ui.report.nodes.ContainerNode;
import ui.utils.swing.tree.ClickInfo;

/**
 * Removes the file from navigator.
 */
public class CloseFileNodeAction extends NodeAction {

   public CloseFileNodeAction(MouseEvent theEvent, ClickInfo theView) {
      super(theEvent, theView);
   }

   @Override
   public String getTitle() {
      return "Close File";
   }

   @Override
   public String describeNode(NavigatorNode theNode) {
      // The label names the node's file, for example "Close top.xml", or falls back to the title
      // when there is no file.
      return theNode.getFile() != null ? "Close " + theNode.getFile().getName() : getTitle();
   }

   @Override
   public void performOn(NavigatorNode theNode) {
      if (theNode instanceof ContainerNode) {
         ContainerNode fileNode = (ContainerNode)theNode;
         // Removal goes through the registry's removeSummary, keyed by the node's container.
         AppContext2.getReportRegistry().removeSummary(fileNode.getContainer());
      }
   }

   @Override
   public boolean isApplicable() {
      // The node is resolved from the saved mouse position each time this is asked.
      NavigatorNode undoNode = getNode();
      // applicable only for first level nodes
      return undoNode != null && !(undoNode.getParent() instanceof FileNodeBase);
   }
}
