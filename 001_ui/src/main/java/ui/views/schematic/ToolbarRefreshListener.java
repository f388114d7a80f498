/*
 * Rebuilds the connection dialog's tree on any action; the dialog attaches it to its component
 * mode combo.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolbarRefreshListener implements ActionListener
{
  final ConnectBoardPartDialog dialog;

  ToolbarRefreshListener(ConnectBoardPartDialog c)
  {
    dialog = c;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    dialog.tree.refreshTree();
  }
}
