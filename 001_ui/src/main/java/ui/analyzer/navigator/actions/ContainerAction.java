package ui.analyzer.navigator.actions;

import java.awt.event.MouseEvent;
import java.io.File;

import ui.analyzer.config.AppContext2;
import ui.tree.nodes.NavigatorNode;
import ui.tree.nodes.NodeAction;
import ui.utils.swing.tree.ClickInfo;

/**
 * Opens the directory that holds the file of the clicked node (a binary container) in the file
 * browser of the system.
 */
public class ContainerAction extends NodeAction {

   public ContainerAction(MouseEvent theEvent, ClickInfo theView) {
      super(theEvent, theView);
   }

   @Override
   public String getTitle() {
      return "Open Containing Folder";
   }

   @Override
   public String describeNode(NavigatorNode theNode) {
      return theNode.getFile() != null ? "Open the folder of " + theNode.getFile().getName() : getTitle();
   }

   @Override
   public void performOn(NavigatorNode theNode) {
      File file = theNode.getFile();
      // A file given by a bare name has no parent directory, so no folder opens for it.
      if (file != null && file.getParentFile() != null) {
         AppContext2.openDirectory(file.getParentFile());
      }
   }

   /** Available while the file of the node is on the disk. */
   public boolean isAvailable() {
      // Null when no node was clicked, and then the action is unavailable.
      NavigatorNode node = getNode();
      return node != null && node.hasFile();
   }
}
