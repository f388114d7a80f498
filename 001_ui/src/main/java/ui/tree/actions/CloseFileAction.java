/*
 * Builds the "Close File" action for FileNode entries, which removes the node's report from the
 * report history. isApplicable hides the action for every other node type.
 */
package ui.tree.actions;

import java.awt.event.MouseEvent;

import ui.analyzer.config.AppContext2;
import ui.tree.nodes.NavigatorNode;
import ui.tree.nodes.NodeAction;
import ui.report.nodes.FileNode;
import ui.utils.swing.tree.ClickInfo;

/**
 * Removes the file from navigator.
 */
public class CloseFileAction extends NodeAction {

   public CloseFileAction(MouseEvent theEvent, ClickInfo theView) {
      super(theEvent, theView);
   }

   @Override
   public String getTitle() {
      return "Close File";
   }

   @Override
   public String describeNode(NavigatorNode theNode) {
      // Example: a node with the file /work/run.log gets the label "Close run.log"; a node without
      // a file falls back to the title.
      return theNode.getFile() != null ? "Close " + theNode.getFile().getName() : getTitle();
   }

   @Override
   public void performOn(NavigatorNode theNode) {
      if (theNode instanceof FileNode) {
         // Other node types are ignored, matching isApplicable.
         AppContext2.getReportHistory().removeReport(theNode.getItem());
      }
   }

   @Override
   public boolean isApplicable() {
      return getNode() instanceof FileNode;
   }
}
