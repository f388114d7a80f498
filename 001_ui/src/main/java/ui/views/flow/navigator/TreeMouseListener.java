/*
 * Hover listener that broadcasts the description of the tree row under the pointer as an HTML
 * message, and broadcasts an empty message when the pointer is off any row or leaves the tree.
 */
package ui.views.flow.navigator;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

import ui.utils.AppEnvironment;
import ui.utils.TextUtils;
import ui.utils.swing.tree.ClickInfo;

public class TreeMouseListener extends MouseAdapter {

  @Override
  public void mouseMoved(MouseEvent e) {
    // The component must be a ClickInfo and each row's last path component a PinGroup, or the
    // casts throw.
    ClickInfo tree = (ClickInfo) e.getComponent();
    int selRow = tree.getRowForLocation(e.getX(), e.getY());

    if (selRow < 0) {
      AppEnvironment.broadcastMessage("");
      return;
    }

    TreePath selPath = tree.getPathForRow(selRow);

    if (selPath == null) {
      AppEnvironment.broadcastMessage("");
      return;
    }

    PinGroup item = (PinGroup) selPath.getLastPathComponent();
    String tip = item.getDescription();

    // Example: "a/b\nc/d" becomes "<HTML>a&#47;b<BR>c/d</HTML>"; every newline turns into <BR>,
    // but only the first slash is escaped.
    tip = "<HTML>" + tip.replaceAll("\n", "<BR>");

    // Escape the first slash
    tip = tip.replaceFirst("/", "&#47;");

    tip += "</HTML>";

    if (TextUtils.isValid(tip)) {
      AppEnvironment.broadcastMessage(tip);
    }
  }

  @Override
  public void mouseExited(MouseEvent e) {
    AppEnvironment.broadcastMessage("");
  }
}
