/*
 * Rebuilds the recent-files submenu each time it is selected, from the recent-file list held by
 * the application's error monitor. An empty list leaves the submenu disabled and empty. Otherwise
 * there is one item per file, then a separator and a Clear List item.
 */
package ui;

import java.util.Collection;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.actions3.MenuItem;
import ui.resources.MainMenuMgr;
import ui.utils.swing.Localizer;

class RecentFilesMenuListener implements MenuListener 
{
  final MainMenuBar owner;

  RecentFilesMenuListener(MainMenuBar owner) 
  {
    this.owner = owner;
  }

  public void menuSelected(MenuEvent e)
  {
    // Old items are removed first, so each opening shows the current list without duplicates.
    owner.openRecentFileMenu.removeAll();
    Collection col = null;
    col = PlanAhead.getInstance().getErrorMonitor().getRecentFiles();
    if (col.size() == 0) {
      owner.openRecentFileMenu.setEnabled(false);
    } else {
      owner.openRecentFileMenu.setEnabled(true);
      // Example: two recent files give four components, two file items, the separator and Clear
      // List.
      for (String name : (Collection<String>)col)
      {
        MenuItem item = new MenuItem(name, MainMenuMgr.MainMenuMgr_OPEN_RECENT_FILE);
        Localizer.localize(item, name);
        // File items and Clear List are marked not recordable, and each gets the shared menu mouse
        // listener.
        item.setRecordable(false);
        item.addMouseListener(MainMenuManager.mouseListener);
        owner.openRecentFileMenu.add(item);
        
        item.addActionListener(new RecentFileActionListener(this, item));
      }
      // Add clear list option to bottom of menu
      owner.openRecentFileMenu.addSeparator();

      String clearListStr = "Clear recent files.";
      MenuItem clearList = new MenuItem("Clear List", MainMenuMgr.MainMenuMgr_CLEAR_RECENT_FILES);
      clearList.setRecordable(false);
      clearList.addMouseListener(MainMenuManager.mouseListener);
      clearList.addActionListener(new ClearRecentFilesListener(this));
      owner.openRecentFileMenu.add(clearList);
    }
  }

  public void menuDeselected(MenuEvent e)
  {
  }

  public void menuCanceled(MenuEvent e)
  {
  }
}
