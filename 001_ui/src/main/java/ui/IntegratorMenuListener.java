/*
 * Refills the given menu with block design items made from the views each time the menu opens. The
 * menu is enabled only when there are items, and visible only for a managed project that is
 * neither diskless nor IP-only. The same pass toggles the IP integrator and simulation go-to
 * items, then lays out flowMenu again.
 */
package ui;

import java.util.Collection;

import javax.swing.JMenu;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.actions3.MenuItem;
import ui.project.Project2;
import ui.utils.swing.SwingUtils;
import ui.views.workspace.DesignStage;
import ui.views.flow.FlowView;
import ui.views.commands.OpenBlockDesignAction;

class IntegratorMenuListener implements MenuListener
{
  final JMenu menu;

  final MainMenuBar w;

  IntegratorMenuListener(MainMenuBar mainWindow, JMenu menu)
  {
    w = mainWindow;
    this.menu = menu;
  }

  public void menuSelected(MenuEvent e) {
    menu.removeAll();
    Collection<MenuItem> menuItems = OpenBlockDesignAction.createDesignMenuItems(w.getViews());
    int count = menuItems.size();
    menu.setEnabled(count > 0);
    Project2 project = w.getActiveTab().getProject();
    // Visibility is judged from the active tab's project, which is read separately from the views
    // that supplied the items.
    boolean b = project != null && !project.isDiskless() &&
            !project.isIPOnlyProject() && project.isManaged();
    menu.setVisible(b);
    FlowView flowView = w.getViews().getFlowView(DesignStage.IP_INTEGRATOR);
    // Either go-to item may be null, so each is checked before use. Each item shows only when its
    // stage's flow view exists and has at least one node.
    if (w.gotoIpIntegratorItem != null) {
      w.gotoIpIntegratorItem.setVisible(flowView != null && flowView.getNodes().size() > 0);
    }
    flowView = w.getViews().getFlowView(DesignStage.SIMULATION);
    if (w.gotoSimulationItem != null) {
      w.gotoSimulationItem.setVisible(flowView != null && flowView.getNodes().size() > 0);
    }
    for (MenuItem menuItem : menuItems) {
      menu.add(menuItem);
    }
    // flowMenu is laid out again after its children's visibility has changed.
    SwingUtils.refreshMenuLayout(w.flowMenu);
  }

  public void menuDeselected(MenuEvent e) {}  // must provide to fulfill interface
  public void menuCanceled(MenuEvent e)   {}  // must provide to fulfill interface
}
