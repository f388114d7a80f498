/*
 * Turns one of two design manager item lists into block design items for the given menu each time
 * the menu opens. The menu is enabled only when there are items, and visible only for a managed
 * project that is neither diskless nor IP-only. The same pass toggles the IP integrator and
 * simulation go-to items, then lays out flowMenu again.
 */
package ui;

import java.util.ArrayList;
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

class ResourceMenuListener implements MenuListener
{
  final JMenu menu;
  final boolean useFirstList;

  final MainMenuBar w;

  ResourceMenuListener(MainMenuBar mainWindow, JMenu menu, boolean useFirstList)
  {
    w = mainWindow;
    this.menu = menu;
    this.useFirstList = useFirstList;
  }

  public void menuSelected(MenuEvent e) {
    menu.removeAll();

    // Without a project, the menu is left empty. Its enabled and visible states and the go-to
    // items are not touched.
    if (w.getViews().getProject() == null) {
      return;
    }

    // useFirstList is fixed at construction, so each instance always serves the same one of the
    // two lists.
    ArrayList items = useFirstList ? w.getViews().getProject().
        getDesignMgr().getFirstItems() : w.getViews().
        getProject().getDesignMgr().getSecondItems();

    Collection<MenuItem> menuItems = OpenBlockDesignAction.createMenuItems(w.getViews(), items);

    int count = menuItems.size();
    menu.setEnabled(count > 0);
    Project2 project = w.getActiveTab().getProject();
    // Visibility is judged from the active tab's project, which is read separately from the views'
    // project that supplied the items.
    boolean b = project != null && !project.isDiskless() &&
            !project.isIPOnlyProject() && project.isManaged();
    menu.setVisible(b);
    FlowView flowView = w.getViews().getFlowView(DesignStage.IP_INTEGRATOR);
    // Each go-to item shows only when its stage's flow view exists and has nodes. A null item is
    // skipped.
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
    SwingUtils.refreshMenuLayout(w.flowMenu);
  }

  public void menuDeselected(MenuEvent e) {}  // must provide to fulfill interface
  public void menuCanceled(MenuEvent e)   {}  // must provide to fulfill interface
}
