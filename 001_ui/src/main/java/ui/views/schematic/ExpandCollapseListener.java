/*
 * Handles the connection dialog's toolbar commands, expanding the whole tree on "expand_all" and
 * collapsing it on "collapse_all"; any other command is ignored.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExpandCollapseListener implements ActionListener
{
  final ConnectBoardPartDialog dialog;

  ExpandCollapseListener(ConnectBoardPartDialog c)
  {
    dialog = c;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    if ("expand_all".equals(e.getActionCommand())) {
      dialog.tree.expandAll();
    }
    else if ("collapse_all".equals(e.getActionCommand())) {
      dialog.tree.collapseAll();
    }
  }
}
