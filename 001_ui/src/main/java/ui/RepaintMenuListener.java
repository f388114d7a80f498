package ui;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.utils.swing.SwingUtils;

class RepaintMenuListener implements MenuListener
{
  final MainMenuBar w;

  RepaintMenuListener(MainMenuBar mainWindow){ w = mainWindow; }

  public void menuSelected(MenuEvent e) {
    // Only the zoom menu's layout is refreshed on opening; no items change.
    SwingUtils.refreshMenuLayout(w.toolsMenu);
  }

  public void menuDeselected(MenuEvent e) {}  // must provide to fulfill interface
  public void menuCanceled(MenuEvent e)   {}  // must provide to fulfill interface
}
