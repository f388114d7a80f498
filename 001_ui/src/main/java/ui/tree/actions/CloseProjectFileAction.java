/*
 * Builds a "Close File" action that removes a FileNodeBase's source item from the report store.
 * The summary kind given by the node that built the menu is kept in the action. It is applicable
 * only to nodes whose parent is not a FileNodeBase.
 */
package ui.tree.actions;

import java.awt.event.MouseEvent;

import ui.binarycontainer.FileInfo;
import ui.analyzer.report.SummaryType;
import ui.analyzer.config.AppContext2;
import ui.tree.nodes.FileNodeBase;
import ui.tree.nodes.NavigatorNode;
import ui.tree.nodes.NodeAction;
import ui.utils.swing.tree.ClickInfo;

/**
 * Remove the file from navigator.
 */
public class CloseProjectFileAction extends NodeAction {

   private final SummaryType mode;

   public CloseProjectFileAction(MouseEvent theEvent, ClickInfo theView, SummaryType theMode) {
      super(theEvent, theView);
      mode = theMode;
   }

   @Override
   public String getTitle() {
      return "Close File";
   }

   @Override
   public String describeNode(NavigatorNode theNode) {
      return theNode.getFile() != null ? "Close " + theNode.getFile().getName() : getTitle();
   }

   @Override
   public void performOn(NavigatorNode theNode) {
      // The instanceof test already rejects null; nodes that are not FileNodeBase are ignored.
      if (theNode != null && theNode instanceof FileNodeBase) {
         FileNodeBase projectNode = (FileNodeBase)theNode;

         // The source item must be a FileInfo, or the cast throws.
         AppContext2.getReportStore().removeFile((FileInfo) projectNode.getSourceItem());
      }
   }

   @Override
   public boolean isApplicable() {
      // The node is looked up again from the click position when the menu asks.
      NavigatorNode undoNode = getNode();
      // applicable only for first level nodes
      return undoNode != null && !(undoNode.getParent() instanceof FileNodeBase);
   }
}
