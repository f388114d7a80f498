/*
 * On each opening, shows hardwareDashboardsMenu only when the active view supports docking, if
 * that menu exists, then lays out windowMenu again.
 */
package ui;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.utils.swing.SwingUtils;

class ViewMenuListener implements MenuListener
{
  final MainMenuBar w;

  ViewMenuListener(MainMenuBar mainWindow){ w = mainWindow; }

  public void menuSelected(MenuEvent e) {
    // A null dashboards menu is skipped; otherwise getActiveView() must be non-null.
    if (w.hardwareDashboardsMenu != null) {
      w.hardwareDashboardsMenu.setVisible(w.getActiveView().supportsDocking());
    }
    SwingUtils.refreshMenuLayout(w.windowMenu);
  }

  public void menuDeselected(MenuEvent e) {}  // must provide to fulfill interface
  public void menuCanceled(MenuEvent e)   {}  // must provide to fulfill interface
}
