/*
 * Listens for mouse presses on a BaseTable. A right-button press shows a popup with a single Copy
 * item, whose CopySelectionListener reads the selection through this listener's table field.
 */
package ui.views;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.frmwork.AppCommand;
import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.utils.swing.SwingUtils;
import ui.utils.table.BaseTable;

class TableCopyMouseListener extends MouseAdapter
{
  final BaseTable table;
  final TableOwner owner;

  TableCopyMouseListener(TableOwner owner, BaseTable table)
  {
    this.owner = owner;
    this.table = table;
  }

  @Override
  public void mousePressed(MouseEvent me)
  {
    // Only right-button presses react; a new popup and listener are built for each press.
    if(SwingUtilities.isRightMouseButton(me))
    {
      JPopupMenu popupMenu = new PopupMenu(null);
      MenuItem menuItem = new MenuItem(AppCommand.COPY);
      menuItem.addActionListener(new CopySelectionListener(this));
      popupMenu.add(menuItem);
      SwingUtils.showPopup(popupMenu, table, me);
    }
  }
}
