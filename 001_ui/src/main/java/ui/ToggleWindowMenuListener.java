package ui;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.utils.swing.SwingUtils;

class ToggleWindowMenuListener implements MenuListener
{
  final MainWindow w;

  ToggleWindowMenuListener(MainWindow mainWindow){ w = mainWindow; }

  public void menuSelected(MenuEvent e) {
    // Visibility depends on the active workspace, and the menu bar layout is refreshed so the
    // change appears.
    w.recentFilesMenu.setVisible(MainWindow.canShowRecentFiles(w.getActiveWorkspace()));
    SwingUtils.refreshMenuLayout(w.menuBar);
  }

  public void menuDeselected(MenuEvent e) {}  // must provide to fulfill interface
  public void menuCanceled(MenuEvent e)   {}  // must provide to fulfill interface
}
