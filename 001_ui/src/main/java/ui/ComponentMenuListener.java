/*
 * Rebuilds programDeviceMenu on each opening from the items ProbeFilePaths collects for the
 * current view. The menu is enabled only when at least one item exists and shown only for a canvas
 * that supports docking, and then the menu bar is laid out again.
 */
package ui;

import java.util.Collection;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.actions3.MenuItem;
import ui.utils.swing.SwingUtils;
import ui.views.ProjectView;
import ui.views.actions.ProbeFilePaths;

class ComponentMenuListener implements MenuListener
{
  final MainMenuBar w;

  ComponentMenuListener(MainMenuBar mainWindow){ w = mainWindow; }

  public void menuSelected(MenuEvent e) {
    w.programDeviceMenu.removeAll();
     Collection<MenuItem> menuItems = ProbeFilePaths.collectItems(w.getCurrentView());
    int count = menuItems.size();
    w.programDeviceMenu.setEnabled(count > 0);
    ProjectView projectView = w.getActiveTab().getCanvas();
    // Visibility is decided apart from enablement, so on a docking canvas an empty menu still
    // shows, greyed out.
    w.programDeviceMenu.setVisible(projectView != null && projectView.supportsDocking());
    for (MenuItem menuItem : menuItems) {
      w.programDeviceMenu.add(menuItem);
    }
    SwingUtils.refreshMenuLayout(w.menuBar);
  }

  public void menuDeselected(MenuEvent e) {}  // must provide to fulfill interface
  public void menuCanceled(MenuEvent e)   {}  // must provide to fulfill interface
}
