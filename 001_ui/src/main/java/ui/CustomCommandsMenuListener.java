package ui;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Rebuilds the Custom Commands submenu from the current command set each time it opens, so
 * commands added or removed in the Customize Commands dialog show at once.
 */
class CustomCommandsMenuListener implements MenuListener
{
  final MainMenuBar w;

  CustomCommandsMenuListener(MainMenuBar mainWindow){ w = mainWindow; }

  public void menuSelected(MenuEvent e) {
    // Rebuilt on every opening rather than once, so the submenu never lags behind a change made in
    // the dialog.
    w.refreshCustomCommands(w.customCommandsMenu);
  }

  public void menuDeselected(MenuEvent e) {}  // must provide to fulfill interface
  public void menuCanceled(MenuEvent e)   {}  // must provide to fulfill interface
}
