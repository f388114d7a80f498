/*
 * Rebuilds unselectTypeMenu each time its parent menu opens. The menu is emptied first. It is
 * disabled when there is no active canvas or the canvas has zero design flags. Otherwise it is
 * enabled and filled with the named items that a SelectionMenu creates from the current selection
 * set, and each item gets the shared MainMenuManager mouse listener.
 */
package ui;

import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.data.prefs.CellSelection;
import ui.actions3.SelectionMenu;
import ui.views.ProjectView;

class ChangedMenuListener implements MenuListener
{
  final MainMenuBar w;

  ChangedMenuListener(MainMenuBar mainWindow){ w = mainWindow; }

  public void menuSelected(MenuEvent e) {
    // Clearing before any check keeps items from an earlier opening from piling up, and leaves the
    // menu empty even when it ends up disabled.
    w.unselectTypeMenu.removeAll(); // clear items from menu

    ProjectView activeCanvas = w.getActiveTab().getCanvas();
    if (activeCanvas == null || activeCanvas.getDesignFlags().getCount() == 0) {
      w.unselectTypeMenu.setEnabled(false);
    } else {
      CellSelection selection;
      selection = activeCanvas.getDesignFlags();

      w.unselectTypeMenu.setEnabled(true);
      SelectionMenu selectionMenu;
      selectionMenu = new SelectionMenu(w.getActiveTab().getCanvas(),
                                        selection.getSelectionSet());
      JMenuItem menuItem;
      Iterator itr = selectionMenu.createNamedItemList();
      while (itr.hasNext()) {
        menuItem = (JMenuItem) itr.next();
        w.unselectTypeMenu.add(menuItem);
        menuItem.addMouseListener(MainMenuManager.mouseListener);
      }
    }
  }

  public void menuDeselected(MenuEvent e) {}  // must provide to fulfill interface
  public void menuCanceled(MenuEvent e)   {}  // must provide to fulfill interface
}
