package ui;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.utils.swing.SwingUtils;

/**
 * Enables the Vorplex menu's items only while a design view is open, since every item works on
 * the device of the current view.
 */
class VorplexMenuListener implements MenuListener
{
  final MainMenuBar w;

  VorplexMenuListener(MainMenuBar mainWindow){ w = mainWindow; }

  public void menuSelected(MenuEvent e) {
    // Checked each time the menu opens, so the items follow the current view.
    boolean hasView = w.getCurrentView() != null;
    for (int i = 0; i < w.vorplexMenu.getItemCount(); i++) {
      // JMenu.getItem returns null for separators and for entries that are not JMenuItems; those
      // are skipped.
      if (w.vorplexMenu.getItem(i) != null) {
        w.vorplexMenu.getItem(i).setEnabled(hasView);
      }
    }
    SwingUtils.refreshMenuLayout(w.vorplexMenu);
  }

  public void menuDeselected(MenuEvent e) {}  // must provide to fulfill interface
  public void menuCanceled(MenuEvent e)   {}  // must provide to fulfill interface
}
