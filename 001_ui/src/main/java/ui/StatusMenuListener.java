/*
 * On each opening, shows the floorplanning and I/O planning menus only for an active canvas whose
 * project holder is non-empty and whose project is neither IP-only nor read-only. It also sets the
 * visibility of the two store items from the app mode and environment flags.
 */
package ui;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.data.common.AppMode;
import ui.utils.AppEnvironment;

class StatusMenuListener implements MenuListener
{
  final MainMenuBar w;

  StatusMenuListener(MainMenuBar mainWindow){ w = mainWindow; }

  public void menuSelected(MenuEvent e) {
    boolean canvasMenusVisible = w.getActiveTab().getCanvas() != null &&
        !w.getActiveTab().getCanvas().getProjectHolder().isEmpty() &&
        ! w.getActiveTab().getCanvas().getProject().isIPOnlyProject() &&
        ! w.getActiveTab().getCanvas().getProject().isReadOnly();

    // Floorplanning is also hidden while the project is locked; I/O planning is not.
    w.floorplanningMenu.setVisible(canvasMenusVisible &&
        !w.getActiveTab().getCanvas().getProject().isProjectLocked());
    w.ioPlanningMenu.setVisible(canvasMenusVisible);

    w.tclStoreItem.setVisible(AppMode.isDevelopment() && !AppEnvironment.isLabtools() && !AppEnvironment.isAlwaysTrueM());
    w.xhubStoreItem.setVisible(AppEnvironment.isAlwaysTrueM());
  }

  public void menuDeselected(MenuEvent e) {}  // must provide to fulfill interface
  public void menuCanceled(MenuEvent e)   {}  // must provide to fulfill interface
}
