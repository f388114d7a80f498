/*
 * Binds a single source path to its CompileAndLinkSummaryNode, so clicking the menu item opens
 * exactly that path through openSourceFile.
 */
package ui.report.nodes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.file.Path;

/**
 * Opens the source file of the owner node.
 */
class SourceOpenListener implements ActionListener {

   final Path path;
   final CompileAndLinkSummaryNode owner;

   SourceOpenListener(CompileAndLinkSummaryNode theOwner, Path thePath) {
      owner = theOwner;
      path = thePath;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      owner.openSourceFile(path);
   }
}
