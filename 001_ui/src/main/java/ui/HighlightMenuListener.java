package ui;

import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.actions3.SelectionMenu;
import ui.views.ProjectView;

class HighlightMenuListener implements MenuListener
{
  final MainMenuBar w;

  HighlightMenuListener(MainMenuBar mainWindow){ w = mainWindow; }

  public void menuSelected(MenuEvent e) {
    // Cleared before the canvas check, so with no canvas the menu is empty and its enabled state
    // is left unchanged.
    w.highlightMenu.removeAll(); // clear items from menu
    ProjectView activeCanvas = w.getActiveTab().getCanvas();
    if (activeCanvas == null) return;
    SelectionMenu selectionMenu;
    selectionMenu = new SelectionMenu(activeCanvas, activeCanvas.getDesignFlags().getSelectionSet());
   // Enabled when the selected objects can be highlighted (none of them is secure), as the
   // selection's own Highlight menu is.
   boolean itemsSelected = activeCanvas.hasHighlightableSelection();
    w.highlightMenu.setEnabled(itemsSelected);
    if (itemsSelected) {
      // The default-color entry goes in before the per-color items.
      selectionMenu.addHighlightDefaultColor(w.highlightMenu);
      Iterator itr = selectionMenu.createHighlightColorItems(null);
      JMenuItem menuItem;
      while (itr.hasNext()) {
        menuItem = (JMenuItem) itr.next();
        w.highlightMenu.add(menuItem);
      }
    }
  }

  public void menuDeselected(MenuEvent e) {}  // must provide to fulfill interface
  public void menuCanceled(MenuEvent e)   {}  // must provide to fulfill interface
}
