/*
 * Deletes the file of the clicked node from the disk after a yes/no warning that names its path,
 * and shows an error dialog when the delete fails. Nothing happens for a node without a file, for
 * a file that no longer exists, or for any answer but yes.
 */
package ui.analyzer.navigator.actions;

import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JOptionPane;

import ui.analyzer.config.AppContext2;
import ui.tree.nodes.NavigatorNode;
import ui.tree.nodes.NodeAction;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.tree.ClickInfo;

/**
 * Deletes the file of the clicked node (a summary or a binary container) from the disk, once the
 * user confirms it; the node is closed first.
 */
public class DeleteAction extends NodeAction {

   public DeleteAction(MouseEvent theEvent, ClickInfo theView) {
      super(theEvent, theView);
   }

   @Override
   public String getTitle() {
      return "Delete";
   }

   @Override
   public String describeNode(NavigatorNode theNode) {
      return theNode.getFile() != null ? "Delete " + theNode.getFile().getName() : getTitle();
   }

   @Override
   public void performOn(NavigatorNode theNode) {
      File file = theNode.getFile();
      if (file == null || !file.exists()) {
         return;
      }
      int answer = CustomOptionPane.showTypedDialog(AppContext2.getParentWindow(),
            "Are you sure you want to delete '" + file.getPath() + "' from the disk?",
            "Delete File", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
      if (answer != JOptionPane.YES_OPTION) {
         return;
      }
      // The node is closed before the delete, so its registry, store or history no longer lists a
      // file that is about to vanish. The node stays closed even when the delete then fails.
      new CloseAction(null, getView()).performOn(theNode);
      if (!file.delete()) {
         AppContext2.showErrorDialog("Could not delete '" + file.getPath() + "'.", "Delete File");
      }
   }

   @Override
   public boolean isEnabled() {
      NavigatorNode node = getNode();
      return node != null && node.hasFile();
   }
}
