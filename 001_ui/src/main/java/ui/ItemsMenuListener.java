package ui;

import java.util.ArrayList;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.actions3.ActionMenuItem;
import ui.project.Project2;
import ui.views.flow.navigator.NavigatorActions;

class ItemsMenuListener implements MenuListener
{
  final MainWindow w;

  ItemsMenuListener(MainWindow mainWindow){ w = mainWindow; }

  public void menuSelected(MenuEvent e) {
    // Rebuilt from scratch on each opening so the items follow the active workspace.
    w.navigatorMenu.removeAll();

    ArrayList<ActionMenuItem> menuItems = NavigatorActions.collectItems(w.getActiveWorkspace());
    int count = menuItems.size();
    // No items disables the menu without hiding it.
    w.navigatorMenu.setEnabled(count > 0);
    Project2 project = w.activeTab.getProject();
    boolean b = project != null &&
            !project.isDiskless() &&
            !project.isIPOnlyProject();
    // b is false for a null project, which keeps the second getProject() call off null; a locked
    // project also hides the menu.
    w.navigatorMenu.setVisible(b && !w.activeTab.getProject().isProjectLocked());
    for (ActionMenuItem menuItem : menuItems) {
      w.navigatorMenu.add(menuItem);
    }
  }

  public void menuDeselected(MenuEvent e) {}  // must provide to fulfill interface
  public void menuCanceled(MenuEvent e)   {}  // must provide to fulfill interface
}
