/*
 * On each opening, shows openRecentFileMenu only when MainMenuBar.canShowRecentFiles allows it for
 * the views, then lays out the whole menu bar again.
 */
package ui;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.utils.swing.SwingUtils;

class ToggleWindowMenuListener implements MenuListener
{
  final MainMenuBar w;

  ToggleWindowMenuListener(MainMenuBar mainWindow){ w = mainWindow; }

  public void menuSelected(MenuEvent e) {
    w.openRecentFileMenu.setVisible(MainMenuBar.canShowRecentFiles(w.getViews()));
    SwingUtils.refreshMenuLayout(w.menuBar);
  }

  public void menuDeselected(MenuEvent e) {}  // must provide to fulfill interface
  public void menuCanceled(MenuEvent e)   {}  // must provide to fulfill interface
}
