/*
 * On each opening, shows simulationRunMenu and the optional options item only for a project that
 * is neither diskless nor IP-only and not locked. The options item is then enabled as
 * SwingUtils.canEnable decides.
 */
package ui;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.actions3.CategoryMenu;
import ui.project.Project2;
import ui.utils.swing.SwingUtils;

class VisibilityMenuListener implements MenuListener
{
  final CategoryMenu optionsItem;

  final MainMenuBar w;

  VisibilityMenuListener(MainMenuBar mainWindow, CategoryMenu optionsItem)
  {
    w = mainWindow;
    this.optionsItem = optionsItem;
  }

  public void menuSelected(MenuEvent e) {
    Project2 project = w.getActiveTab().getProject();
    boolean b = project != null &&
            !project.isDiskless() &&
            !project.isIPOnlyProject();
    // The locked check runs only when b is true, so a null project is never dereferenced.
    w.simulationRunMenu.setVisible(b && !w.getActiveTab().getProject().isProjectLocked());
    if (optionsItem != null) {
      optionsItem.setVisible(b && !w.getActiveTab().getProject().isProjectLocked());
      optionsItem.setEnabled(SwingUtils.canEnable(optionsItem));
    }
  }

  public void menuDeselected(MenuEvent e) {} // must provide to fulfill interface
  public void menuCanceled(MenuEvent e)   {} // must provide to fulfill interface
}
