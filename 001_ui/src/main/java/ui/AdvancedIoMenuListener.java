/*
 * When its menu opens, relabels the given item as the Advanced I/O Planner and clears its
 * resource. This happens only when the active tab's canvas exists and its device reports advanced
 * I/O.
 */
package ui;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.actions3.MenuItem;
import ui.frmwork.resources.Resource;

class AdvancedIoMenuListener implements MenuListener
{
  final MenuItem menuItem;

  final MainMenuBar w;

  AdvancedIoMenuListener(MainMenuBar mainWindow, MenuItem menuItem)
  {
    w = mainWindow;
    this.menuItem = menuItem;
  }

  public void menuSelected(MenuEvent e) {
    // The canvas null check must come first, because the second operand dereferences the canvas.
    // When the test fails, the item keeps whatever label and resource it already has.
    if (w.getActiveTab().getCanvas() != null &&
        w.getActiveTab().getCanvas().getDeviceLibrary().getDevice().isAdvancedIo()
        ) {
      menuItem.setText("Advanced I/O Planner");
      menuItem.setResource((Resource) null);
    }
  }

  public void menuDeselected(MenuEvent e) {}  // must provide to fulfill interface
  public void menuCanceled(MenuEvent e)   {}  // must provide to fulfill interface
}
