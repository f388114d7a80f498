/*
 * Refills openResultsMenu on each opening from the navigator items collected for the views. The
 * menu is enabled when any items exist, and shown only for a project that is neither diskless nor
 * IP-only and not locked.
 */
package ui;

import java.util.ArrayList;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.actions3.ActionMenuItem;
import ui.project.Project2;
import ui.views.flow.navigator.NavigatorActions;

class ItemsMenuListener implements MenuListener
{
  final MainMenuBar w;

  ItemsMenuListener(MainMenuBar mainWindow){ w = mainWindow; }

  public void menuSelected(MenuEvent e) {
    w.openResultsMenu.removeAll();

    ArrayList<ActionMenuItem> menuItems = NavigatorActions.collectItems(w.getViews());
    int count = menuItems.size();
    w.openResultsMenu.setEnabled(count > 0);
    Project2 project = w.getActiveTab().getProject();
    boolean b = project != null &&
            !project.isDiskless() &&
            !project.isIPOnlyProject();
    // getProject() is called again here, but only after b is true. Because of the short-circuit
    // &&, a null project is never dereferenced.
    w.openResultsMenu.setVisible(b && !w.getActiveTab().getProject().isProjectLocked());
    for (ActionMenuItem menuItem : menuItems) {
      w.openResultsMenu.add(menuItem);
    }
  }

  public void menuDeselected(MenuEvent e) {}  // must provide to fulfill interface
  public void menuCanceled(MenuEvent e)   {}  // must provide to fulfill interface
}
