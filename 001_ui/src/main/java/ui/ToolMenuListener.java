/*
 * Rebuilds markMenu on each opening. The menu is emptied first, then enabled only if the active
 * canvas has selected objects. In that case, a default mark color entry and the mark color items
 * from a SelectionMenu over the selection are added.
 */
package ui;

import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.actions3.SelectionMenu;
import ui.views.ProjectView;

class ToolMenuListener implements MenuListener
{
  final MainMenuBar w;

  ToolMenuListener(MainMenuBar mainWindow){ w = mainWindow; }

  public void menuSelected(MenuEvent e) {
    w.markMenu.removeAll(); // clear items from menu
    ProjectView activeCanvas = w.getActiveTab().getCanvas();
    // With no canvas, the menu stays empty and keeps its previous enabled state.
    if (activeCanvas == null) return;
    SelectionMenu selectionMenu;
    selectionMenu = new SelectionMenu(activeCanvas, activeCanvas.getDesignFlags().getSelectionSet());
   boolean itemsSelected = activeCanvas.hasSelectedObjects();
    w.markMenu.setEnabled(itemsSelected);
    if (itemsSelected) {
      // The default color entry is added to the menu directly, before the loop, so it comes ahead
      // of the listed colors.
      selectionMenu.addMarkDefaultColor(w.markMenu);
      Iterator itr = selectionMenu.createMarkColorItems(null);
      JMenuItem menuItem;
      while (itr.hasNext()) {
        menuItem = (JMenuItem) itr.next();
        w.markMenu.add(menuItem);
      }
    }
  }

  public void menuDeselected(MenuEvent e) {}  // must provide to fulfill interface
  public void menuCanceled(MenuEvent e)   {}  // must provide to fulfill interface
}
