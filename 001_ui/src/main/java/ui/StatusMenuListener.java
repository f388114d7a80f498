package ui;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.data.common.AppMode;
import ui.utils.AppEnvironment;

class StatusMenuListener implements MenuListener
{
  final MainWindow w;

  StatusMenuListener(MainWindow mainWindow){ w = mainWindow; }

  public void menuSelected(MenuEvent e) {
    // Needs a canvas holding a project that is neither IP-only nor read-only; the short-circuit
    // order keeps later calls off a null canvas or an empty holder.
    boolean canvasMenusVisible = w.activeTab.getCanvas() != null &&
        !w.activeTab.getCanvas().getProjectHolder().isEmpty() &&
        ! w.activeTab.getCanvas().getProject().isIPOnlyProject() &&
        ! w.activeTab.getCanvas().getProject().isReadOnly();

    // canvasItem also hides for a locked project, while canvasGroupItem does not.
    w.canvasItem.setVisible(canvasMenusVisible &&
        !w.activeTab.getCanvas().getProject().isProjectLocked());
    w.canvasGroupItem.setVisible(canvasMenusVisible);

    // Shown only in development mode and outside both labtools and isAlwaysTrueM; alwaysTrueItem
    // covers that last mode.
    w.labtoolsItem.setVisible(AppMode.isDevelopment() && !AppEnvironment.isLabtools() && !AppEnvironment.isAlwaysTrueM());
    w.alwaysTrueItem.setVisible(AppEnvironment.isAlwaysTrueM());
  }

  public void menuDeselected(MenuEvent e) {}  // must provide to fulfill interface
  public void menuCanceled(MenuEvent e)   {}  // must provide to fulfill interface
}
