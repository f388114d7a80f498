/*
 * Broadcasts the label of the tree row under the pointer as an HTML message, and broadcasts an
 * empty message when the pointer leaves the tree or is over no row.
 */
package ui.navigator.tree;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

import ui.tree.nodes.NavigatorNode;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.swing.tree.ClickInfo;

class TreeTooltipListener extends MouseAdapter {
   @Override
   public void mouseExited(MouseEvent event) {
      AppEnvironment.broadcastMessage("");
   }

   @Override
   public void mouseMoved(MouseEvent event) {
      ClickInfo tree = (ClickInfo)event.getComponent();
      int row = tree.getRowForLocation(event.getX(), event.getY());
      if (row < 0) {
         AppEnvironment.broadcastMessage("");
      } else {
         TreePath path = tree.getPathForRow(row);
         if (path == null) {
            AppEnvironment.broadcastMessage("");
         } else {
            // Newlines become <BR> tags so that multi-line labels render. Only the first slash is
            // replaced by its character entity. The cast requires every row's node to be a
            // NavigatorNode.
            String text = "<HTML>" + ((NavigatorNode)path.getLastPathComponent()).getLabel(false).replaceAll("\n", "<BR>").replaceFirst("/", "&#47;") + "</HTML>";
            if (StringUtils2.isValid(text)) {
               AppEnvironment.broadcastMessage(text);
            }
         }
      }
   }
}
