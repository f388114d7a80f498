package ui.analyzer.navigator.actions;

import java.awt.event.MouseEvent;
import java.io.File;

import ui.TclConsole;
import ui.tree.nodes.NavigatorNode;
import ui.tree.nodes.NodeAction;
import ui.utils.files.ProjectFileView;
import ui.utils.swing.tree.ClickInfo;

/**
 * Opens the file of the clicked report node as text, in the editor of the program.
 */
public class ReportAction extends NodeAction {

   public ReportAction(MouseEvent theEvent, ClickInfo theView) {
      super(theEvent, theView);
   }

   @Override
   public String getTitle() {
      return "Open as Text";
   }

   @Override
   public String describeNode(NavigatorNode theNode) {
      return theNode.getFile() != null ? "Open " + theNode.getFile().getName() + " as text" : getTitle();
   }

   @Override
   public void performOn(NavigatorNode theNode) {
      File file = theNode.getFile();
      // Opened by its path in the editor of the console, not through the report views.
      if (file != null) {
         TclConsole.getInstance().openFile(file.getPath());
      }
   }

   /** Available for a report whose file is a text file on the disk. */
   public boolean isAvailable() {
      NavigatorNode node = getNode();
      // The file must both be on the disk and pass the report text check. Otherwise the action is
      // unavailable.
      return node != null && node.hasFile() && ProjectFileView.isReportTextFile(node.getFile());
   }
}
