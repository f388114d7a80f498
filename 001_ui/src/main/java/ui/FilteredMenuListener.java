/*
 * Rebuilds configMemoryMenu on each opening from the filter items ActionItems collects for the
 * current view. The menu is enabled only when any items exist and shown only for a canvas that
 * supports docking, and then the menu bar is laid out again.
 */
package ui;

import java.util.Collection;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.actions3.MenuItem;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.SwingUtils;
import ui.views.ProjectView;
import ui.views.commands.actions.filters.ActionItems;

class FilteredMenuListener implements MenuListener
{
  final MainMenuBar w;

  FilteredMenuListener(MainMenuBar mainWindow){ w = mainWindow; }

  public void menuSelected(MenuEvent e) {
    boolean synthetica = LookAndFeelManager.isSynthetica();
    w.configMemoryMenu.removeAll(); // clear items from menu
    Collection<MenuItem> menuItems = ActionItems.collectFilterItems(w.getCurrentView());
    int count = menuItems.size();
    w.configMemoryMenu.setEnabled(count > 0);
    ProjectView projectView = w.getActiveTab().getCanvas();
    w.configMemoryMenu.setVisible(projectView != null && projectView.supportsDocking());
    for (MenuItem menuItem : menuItems) {
      // Under the Synthetica look and feel, each item's icon is removed before it is added. The
      // look and feel is checked once per opening, before the loop.
      if (synthetica)
        menuItem.setIcon(null);
      w.configMemoryMenu.add(menuItem);
    }
    SwingUtils.refreshMenuLayout(w.menuBar);
  }

  public void menuDeselected(MenuEvent e) {}  // must provide to fulfill interface
  public void menuCanceled(MenuEvent e)   {}  // must provide to fulfill interface
}
