/*
 * Builds the "Show in Folder..." action, which asks AppContext2 to open the directory that holds a
 * FileNodeBase's file. Other node types, and file nodes without a file, do nothing.
 */
package ui.tree.actions;

import java.awt.event.MouseEvent;
import java.io.File;

import ui.analyzer.config.AppContext2;
import ui.tree.nodes.FileNodeBase;
import ui.tree.nodes.NavigatorNode;
import ui.tree.nodes.NodeAction;
import ui.utils.swing.tree.ClickInfo;

public class ShowInFolderAction extends NodeAction {

   public ShowInFolderAction(MouseEvent theEvent, ClickInfo theView) {
      super(theEvent, theView);
   }

   @Override
   public String getTitle() {
      return "Show in Folder...";
   }

   @Override
   public String describeNode(NavigatorNode theNode) {
      return "Show in folder";
   }

   @Override
   public void performOn(NavigatorNode theNode) {
      if (theNode instanceof FileNodeBase) {
         File file = theNode.getFile();
         if (file != null) {
            // Example: the file /work/run/summary.xml opens /work/run.
            AppContext2.openDirectory(new File(file.getParent()));
         }
      }
   }
}
