/*
 * Refills openRecentTargetMenu on each opening from the recent target components collected for the
 * views. The menu is enabled when any targets exist and shown only for a canvas that supports
 * docking, and then the menu bar is laid out again.
 */
package ui;

import java.awt.Component;
import java.util.Collection;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.views.ProjectView;
import ui.utils.swing.SwingUtils;
import ui.views.actions.OpenRecentTargetCommand;

class ViewComponentMenuListener implements MenuListener
{
  final MainMenuBar w;

  ViewComponentMenuListener(MainMenuBar mainWindow){ w = mainWindow; }

  public void menuSelected(MenuEvent e) {
    w.openRecentTargetMenu.removeAll();
    Collection<Component> menuItems = OpenRecentTargetCommand.recentTargetItems(w.getViews());
    int count = menuItems.size();
    // With zero targets, the menu can still be visible, just disabled.
    w.openRecentTargetMenu.setEnabled(count > 0);
    ProjectView projectView = w.getActiveTab().getCanvas();
    w.openRecentTargetMenu.setVisible(projectView != null && projectView.supportsDocking());
    for (Component menuItem : menuItems) {
      w.openRecentTargetMenu.add(menuItem);
    }
    SwingUtils.refreshMenuLayout(w.menuBar);
  }

  public void menuDeselected(MenuEvent e) {}  // must provide to fulfill interface
  public void menuCanceled(MenuEvent e)   {}  // must provide to fulfill interface
}
