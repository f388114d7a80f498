/*
 * On menu open, queues a refresh on the Swing event queue. The refresh shows the project manager
 * item only for a project that is neither diskless nor IP-only, runs four design updaters and lays
 * out flowMenu again.
 */
package ui;

import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.project.Project2;
import ui.utils.swing.SwingUtils;

class DeferredRefreshMenuListener implements MenuListener
{
  final MainMenuBar w;

  DeferredRefreshMenuListener(MainMenuBar mainWindow){ w = mainWindow; }

  public void menuSelected(MenuEvent e) {
    // Because invokeLater defers the work, the Runnable reads the active tab when it runs, not at
    // the moment the menu-open event fired.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        Project2 project = w.getActiveTab().getProject();
        boolean b = (project != null && !project.isDiskless() && !project.isIPOnlyProject());
        w.gotoProjectManagerItem.setVisible(b);
        w.rtlDesignUpdater.update();
        w.ioDesignUpdater.update();
        w.netlistDesignUpdater.update();
        w.programDebugUpdater.update();
        SwingUtils.refreshMenuLayout(w.flowMenu);
      }
    });
  }

  public void menuDeselected(MenuEvent e) {} // must provide to fulfill interface
  public void menuCanceled(MenuEvent e)   {} // must provide to fulfill interface
}
