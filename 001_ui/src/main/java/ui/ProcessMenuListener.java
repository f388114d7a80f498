/*
 * Rebuilds unhighlightColorMenu on each opening. The menu is emptied first. With an active canvas,
 * it is enabled and filled with color items from a SelectionMenu over the current selection only
 * when the canvas's design data has any data.
 */
package ui;

import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.actions3.SelectionMenu;
import ui.views.ProjectView;

class ProcessMenuListener implements MenuListener
{
  final MainMenuBar w;

  ProcessMenuListener(MainMenuBar mainWindow){ w = mainWindow; }

  public void menuSelected(MenuEvent e) {
    w.unhighlightColorMenu.removeAll(); // clear items from menu
    ProjectView activeCanvas = w.getActiveTab().getCanvas();
    if (activeCanvas == null) return;
   // With no canvas, the method returns right after clearing. The menu is left empty but keeps the
   // enabled state it last had.
   boolean itemsSelected = activeCanvas.getDesignData().hasData();
    w.unhighlightColorMenu.setEnabled(itemsSelected);
    if (itemsSelected) {
      Iterator itr = new SelectionMenu(activeCanvas, activeCanvas.getDesignFlags().getSelectionSet()).createColorItems();
      JMenuItem menuItem;
      while (itr.hasNext()) {
        menuItem = (JMenuItem) itr.next();
        w.unhighlightColorMenu.add(menuItem);
      }
    }
  }

  public void menuDeselected(MenuEvent e) {}  // must provide to fulfill interface
  public void menuCanceled(MenuEvent e)   {}  // must provide to fulfill interface
}
