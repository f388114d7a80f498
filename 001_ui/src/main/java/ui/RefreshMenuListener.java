package ui;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

class RefreshMenuListener implements MenuListener
{
  final MainMenuBar w;

  RefreshMenuListener(MainMenuBar mainWindow){ w = mainWindow; }

  public void menuSelected(MenuEvent e) {
    // Repopulated on each opening so the submenu shows the current recent-file list.
    w.populateRecentFiles(w.openRecentFileMenu);
  }

  public void menuDeselected(MenuEvent e) {}  // must provide to fulfill interface
  public void menuCanceled(MenuEvent e)   {}  // must provide to fulfill interface
}
